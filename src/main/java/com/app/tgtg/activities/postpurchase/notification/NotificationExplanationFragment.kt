/*
 * Shows an explanation screen with a title, description, Lottie animation and two buttons, using
 * PhoneExplanationBinding, and fills it in onViewCreated. The binding exists only from
 * onCreateView until onDestroyView, so any code that reads it must run between those two calls.
 * Both buttons pass their clicks, throttled, to NotificationPermissionClickListener with this
 * fragment. A single-permission launcher is registered with TabConfigurator as its result
 * callback. When the host activity is an ExplanationSource, NotificationStateCollector runs with
 * it in the fragment's lifecycle scope.
 */
package com.app.tgtg.activities.postpurchase.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import bindings.PhoneExplanationBinding
import clicks.ThrottledClickListener
import androidx.activity.result.contract.ActivityResultContracts
import explanation.ExplanationSource as HostActivity
import kotlinx.coroutines.launch
import app.login.email.AnimationResultListener
import g6.BaseFragment as NotificationExplanationBaseFragment
import app.notification.settings.NotificationPermissionClickListener
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.NotificationStateCollector
import config.ConfigProvider
import results.TabConfigurator

class NotificationExplanationFragment : NotificationExplanationBaseFragment() {
    private val reminderViewModel: NotificationSettingsViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * This is held as a plain Lazy rather than a delegate, so readers must call .value. The
     * instance is scoped to the activity, so anything in that activity that requests it through
     * activityViewModels gets the same object.
     */
    val viewModel: Lazy<ConfigProvider> = activityViewModels()

    var binding: PhoneExplanationBinding? = null

    var permissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PhoneExplanationBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every onViewCreated, so a recreated view replaces the launcher stored here.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), TabConfigurator(this, 12))

        binding!!.let { viewBinding ->
            viewBinding.title.text = getString(2132018603)
            viewBinding.description.text = getString(2132018600)
            viewBinding.primaryButton.text = getString(2132018602)
            viewBinding.secondaryButton.text = getString(2132018601)

            /*
             * Load the animation asset and hand the result to the listener.
             */
            val compositionLoader =
                LottieCompositionFactory.fromAsset(requireContext(), "notifications.json")
            compositionLoader.addListener(AnimationResultListener(this, 3))

            viewBinding.animationView.playAnimation()

            // Both buttons get the same listener class with a different second argument, and each
            // is wrapped in ThrottledClickListener.
            viewBinding.primaryButton.setOnClickListener(
                ThrottledClickListener(NotificationPermissionClickListener(this@NotificationExplanationFragment, 0)),
            )

            viewBinding.secondaryButton.setOnClickListener(
                ThrottledClickListener(NotificationPermissionClickListener(this@NotificationExplanationFragment, 1)),
            )
        }

        (requireActivity() as? HostActivity)?.apply {
            // This uses the fragment's lifecycleScope, not the view's. The coroutine outlives a
            // destroyed view and ends only when the fragment is destroyed, and each new view
            // launches another one.
            this@NotificationExplanationFragment.lifecycleScope.launch {
                NotificationStateCollector(this@apply, this@NotificationExplanationFragment)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
