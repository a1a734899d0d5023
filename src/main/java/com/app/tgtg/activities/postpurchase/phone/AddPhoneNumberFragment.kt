package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.screens.ScreenContent
import kotlinx.coroutines.launch
import navigation.BackPressedHandler
import app.postpurchase.phone.observeAddPhoneErrors
import app.postpurchase.phone.observeAddPhoneLoading
import g6.BaseFragment
import app.postpurchase.phone.PhonePromptViewModel
import config.ConfigProvider
import ui.StatusBarStyler

/**
 * Compose screen for adding a phone number.
 *
 * @property viewModel Activity-scoped shared ViewModel
 * @property phoneViewModel ViewModel for phone-related logic
 * @property backPressedCallback Callback to handle back press events
 */
class AddPhoneNumberFragment : BaseFragment() {
    val viewModel: ConfigProvider by activityViewModels()

    val phoneViewModel: PhonePromptViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Built once per fragment instance, so the same callback is added again on each attach.
     */
    private val backPressedCallback: BackPressedHandler = BackPressedHandler(this, 23)

    /**
     * Registers the back press callback with the activity's dispatcher, bound to this fragment's lifecycle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as owner, the dispatcher enables the callback only while the fragment
        // is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        StatusBarStyler.setLightStatusBar(requireActivity().window, isLightStatusMode = false)

        // These use the view's lifecycleScope. Each onCreateView starts a pair that is
        // cancelled when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeAddPhoneLoading()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            observeAddPhoneErrors()
        }

        return ComposeView(requireContext()).apply {
            setContent(content = ScreenContent(this@AddPhoneNumberFragment, 19) as @Composable () -> Unit)
        }
    }
}
