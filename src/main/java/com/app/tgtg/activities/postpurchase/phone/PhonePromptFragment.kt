/*
 * Shows a phone number form with the country code prefilled from the current user's suggestion,
 * then plays a fade-in entrance. On each view it observes the loading and error state of the
 * activity-scoped PhonePromptViewModel through PhonePromptResultHandler. It also wires the confirm
 * and close buttons and the editor actions of both inputs, and strips "+" from the number field.
 * Because the view model belongs to the activity, its state outlives this fragment. Back presses
 * go to a BackPressedHandler that is registered on attach.
 */
package com.app.tgtg.activities.postpurchase.phone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import bindings.PhonePromptBinding
import core.AnimatorCallback
import app.core.TextWatcherAdapter
import extensions.observeValue
import navigation.BackPressedHandler
import app.postpurchase.phone.PhonePromptAnimationListener
import g6.BaseFragment
import app.postpurchase.phone.PhonePromptClickListener
import app.postpurchase.phone.PhonePromptEditorListener
import app.postpurchase.phone.PhonePromptResultHandler
import app.postpurchase.phone.PhonePromptViewModel
import config.ConfigProvider

/**
 * Phone number prompt screen. The country code field is prefilled with the user's country code suggestion.
 *
 * @property phoneViewModel ViewModel instance for phone prompt logic
 * @property backPressedCallback Callback to handle back press events
 * @property binding Data binding object for view access
 * @property textWatcherAdded Tracks if the text watcher has already been added
 */
class PhonePromptFragment : BaseFragment() {
    val viewModel: ConfigProvider by activityViewModels()

    val phoneViewModel: PhonePromptViewModel by viewModels(ownerProducer = { requireActivity() })

    private val backPressedCallback: BackPressedHandler = BackPressedHandler(this, 24)

    var binding: PhonePromptBinding? = null

    /**
     * Reset in onDestroyView, so each new view of this instance gets the watcher once.
     */
    private var textWatcherAdded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is added with the fragment as lifecycle owner, so the dispatcher drops it
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhonePromptBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        textWatcherAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers are tied to viewLifecycleOwner, so they end with the view and a
        // recreated view does not stack duplicates.
        phoneViewModel.isLoading.observeValue(viewLifecycleOwner, PhonePromptResultHandler(this, 0))
        phoneViewModel.hasError.observeValue(viewLifecycleOwner, PhonePromptResultHandler(this, 1))

        val user = phoneViewModel.userRepository.currentUser()
        // This throws if the current user has no suggestion, so one must be set before the screen
        // is shown.
        val suggestion = user.phoneCountryCodeSuggestion!!

        binding!!.let { viewBinding ->
            viewBinding.countryCodeInput.setText(suggestion)
            viewBinding.confirmButton.setOnClickListener(PhonePromptClickListener(this, 0))
            viewBinding.closeButton.setOnClickListener(PhonePromptClickListener(this, 1))
            viewBinding.phoneNumberInput.setOnEditorActionListener(PhonePromptEditorListener(viewBinding, 0))

            if (!textWatcherAdded) {
                textWatcherAdded = true
                viewBinding.phoneNumberInput.addTextChangedListener(
                    TextWatcherAdapter(
                        onTextChangedBehavior = {
                            if (it.toString().startsWith("+")) {
                                // setText fires this watcher again, and that second pass stops
                                // because the text no longer starts with "+". Every "+" is
                                // removed, not just the first: "+45+1" becomes "451".
                                viewBinding.phoneNumberInput.setText(it.toString().replace("+", ""))
                            }
                        },
                    ),
                )
            }

            viewBinding.countryCodeInput.setOnEditorActionListener(PhonePromptEditorListener(viewBinding, 1))

            // Neither input can take focus until something sets isFocusable back to true.
            viewBinding.countryCodeInput.isFocusable = false
            viewBinding.phoneNumberInput.isFocusable = false

            // This is the entrance start state: header, buttons and footer are invisible, and the
            // divider is invisible at 20% of its width.
            viewBinding.headerView.alpha = 0.0f
            viewBinding.confirmButton.alpha = 0.0f
            viewBinding.closeButton.alpha = 0.0f
            viewBinding.dividerView.scaleX = 0.2f
            viewBinding.dividerView.alpha = 0.0f
            viewBinding.footerView.alpha = 0.0f

            // Only the header fade, from 0 to 1 over 1000 ms, starts here. The animator reports to
            // this callback, which carries a PhonePromptAnimationListener built with the binding,
            // the callback itself and this fragment.
            AnimatorCallback()
                .apply {
                    animation = PhonePromptAnimationListener(viewBinding, this, this@PhonePromptFragment, 0)
                }.let { callback ->
                    viewBinding.headerView.animate().alpha(1.0f).setDuration(1000).setListener(callback).start()
                }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
