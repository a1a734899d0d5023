/*
 * Shows the donation success screen. The status bar colour is set before the layout is inflated,
 * the layout's animation plays once the view exists, and tapping continue moves to the donation
 * payment destination. The binding is held only while the view exists.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import app.core.ItemViewUtils
import Q9.onClick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import config.ConfigProvider
import com.app.tgtg.R
import g6.BaseFragment
import o7.DonationSuccessBinding

class DonationSuccessFragment : BaseFragment() {

    /**
     * Valid only between onCreateView and onDestroyView, and the !! uses rely on that.
     */
    private var binding: DonationSuccessBinding? = null
    private val viewModel: ConfigProvider by activityViewModels()

    /** The same activity-wide view model, as its lazy (LambdaDispatcher kind 28 finishes the flow with it). */
    val viewModelLazy: Lazy<ConfigProvider> = activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Changes the shared activity window, and nothing in this fragment restores it when the
        // view is destroyed.
        ItemViewUtils.setStatusBar(requireActivity().window, requireActivity(), R.color.mint_light, true)

        binding =
            DonationSuccessBinding.inflate(layoutInflater)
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
            // Navigation goes through the fragment's NavController, which throws if the current
            // destination has no such action.
            btnContinue.onClick {
                findNavController().navigate(
                    R.id.action_donation_to_donationPayment,
                )
            }

            // Started in onViewCreated, so it plays again each time the view is recreated.
            animationView.playAnimation()
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
