/*
 * Shows a post-purchase explanation screen. It fills a title, a description, two buttons and an
 * image from resources, then logs a screen view through the activity-scoped view model. The
 * primary button leads to phone verification, and the secondary button closes the activity. The
 * binding exists only between onCreateView and onDestroyView, so every !! access must happen
 * inside that window.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import config.ConfigProvider
import com.app.tgtg.R
import g6.BaseFragment
import kotlinx.coroutines.launch
import o7.PhoneExplanationBinding
import x4.PurchaseFlowHost

class PhoneExplanationFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, where clearing it drops references to
     * the destroyed view hierarchy.
     */
    private var binding: PhoneExplanationBinding? = null
    /**
     * Taken from the hosting activity's ViewModelStore, so other fragments of that activity share
     * this same instance.
     */
    private val viewModel: ConfigProvider by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            PhoneExplanationBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            title.text = getString(R.string.phone_explanation_title)
            description.text = getString(R.string.phone_explanation_description)
            primaryBtn.text = getString(R.string.phone_explanation_primary_button)
            secondaryBtn.text = getString(R.string.phone_explanation_secondary_button)
            image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_receipt))

            // Runs on every view creation, so returning to this screen from the back stack logs it
            // again.
            viewModel.trackScreen(AnalyticsScreen.SCREEN_PHONE_NUMBER)

            primaryBtn.setOnClickListener(
                View.OnClickListener {
                    viewModel.trackPrimaryClick()
                    findNavController().navigate(
                        R.id.action_phoneExplanation_to_phoneVerification
                    )
                },
            )

            secondaryBtn.setOnClickListener(
                View.OnClickListener {
                    viewModel.trackSecondaryClick()
                    // Ends the whole host activity instead of popping only this fragment. The
                    // null-safe call covers a fragment that is already detached.
                    activity?.finish()
                },
            )

            (requireActivity() as? PurchaseFlowHost)?.let { host ->
                lifecycleScope.launch {
                    // Reached only when the host activity implements PurchaseFlowHost. The call
                    // runs in the fragment's lifecycle scope, so it is cancelled when the fragment
                    // is destroyed, and it receives the whole binding as the card.
                    host.showGoMapConfirmation(
                        card = this@apply
                    )
                }
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
