/*
 * Fills the PhoneExplanationBinding layout with its own strings and the letter_blob.json Lottie
 * animation. Both buttons route through RalvaNixClickListener behind ThrottledClickListener. The
 * binding exists only between onCreateView and onDestroyView. When the host activity is an
 * ExplanationSource, RalvaNixLoader runs with it and this fragment in the fragment's lifecycle
 * scope.
 */
package com.app.tgtg.activities.postpurchase.ralvanix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import bindings.PhoneExplanationBinding
import clicks.ThrottledClickListener
import g6.BaseFragment as EmailExplanationBaseFragment
import app.ralvanix.RalvaNixClickListener
import app.ralvanix.RalvaNixLoader
import explanation.ExplanationSource as HostActivity
import kotlinx.coroutines.launch
import app.login.email.AnimationResultListener
import config.ConfigProvider

class RalvaNixFragment : EmailExplanationBaseFragment() {

    /**
     * This is a plain Lazy, not a delegate, so read it with .value. It is shared across the
     * activity.
     */
    val viewModel: Lazy<ConfigProvider> = activityViewModels()

    var binding: PhoneExplanationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PhoneExplanationBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding stops the fragment from holding a destroyed view. The binding!! in
        // onViewCreated relies on onCreateView having set it again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let { viewBinding ->
            viewBinding.title.text = getString(2132017864)
            viewBinding.description.text = getString(2132017863)
            viewBinding.primaryButton.text = getString(2132017862)
            viewBinding.secondaryButton.text = getString(2132017861)

            /*
             * Load the animation asset and hand the result to the listener.
             */
            val compositionLoader =
                LottieCompositionFactory.fromAsset(requireContext(), "letter_blob.json")
            // The result listener is given the binding rather than the fragment. No playAnimation
            // call follows in this method.
            compositionLoader.addListener(AnimationResultListener(viewBinding, 2))

            viewBinding.primaryButton.setOnClickListener(
                ThrottledClickListener(RalvaNixClickListener(this@RalvaNixFragment, 0)),
            )

            viewBinding.secondaryButton.setOnClickListener(
                ThrottledClickListener(RalvaNixClickListener(this@RalvaNixFragment, 1)),
            )
        }

        (requireActivity() as? HostActivity)?.apply {
            // The coroutine is scoped to the fragment, not its view, so it survives view
            // recreation, and each onViewCreated starts another one.
            this@RalvaNixFragment.lifecycleScope.launch {
                RalvaNixLoader(this@apply, this@RalvaNixFragment)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
