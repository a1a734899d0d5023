/*
 * Reacts to events from the email prompt fragment, with the type chosen at construction deciding
 * how the value is read. The verify type checks the typed email, shows an error for an empty or
 * invalid address, and otherwise hides the error and asks the email view model to confirm it for
 * the current order. The cancel type clears the loading state and the text-changed type hides the
 * error text.
 */
package app.postpurchase.email

import android.view.View
import android.text.Editable
import app.callbacks.LambdaDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import app.core.ItemViewUtils
import consumers.ValueCallback

/**
 * Value callback that handles email prompt button clicks and text changes.
 */
class EmailPromptClickHandler(
    private val fragment: EmailPromptFragment,
    private val type: Int
) : ValueCallback {
    override fun onValue(type: Any?) {
        when (this.type) {
            TYPE_VERIFY_EMAIL -> {
                val view = type as View
                // Reads the binding with !!, so this must only run while the fragment's view
                // binding is set.
                val inputBinding = fragment.binding!!
                val emailInput = inputBinding.emailInput.text
                val emailText = emailInput?.toString().orEmpty()

                // A null text becomes an empty string, which fails the length check before
                // isInvalidEmail is called.
                if (emailText.length == 0 || ItemViewUtils.isInvalidEmail(emailText)) {
                    val binding = fragment.binding!!
                    binding.errorText.apply {
                        text = fragment.getString(R.string.my_profile_edit_wrong_email)
                        visibility = View.VISIBLE
                    }
                } else {
                    val binding = fragment.binding!!
                    binding.errorText.visibility = View.GONE
                    val purchaseId = fragment.postPurchaseViewModel.value.orderId()
                    // The two dispatchers become the success and failure callbacks of
                    // confirmEmail.
                    fragment.emailViewModel.value.confirmEmail(
                        emailText,
                        purchaseId,
                        LambdaDispatcher(fragment, 21),
                        app.ui.callbacks.LambdaDispatcher(fragment, 27)
                    )
                }
            }
            TYPE_CANCEL -> {
                val view = type as View
                fragment.postPurchaseViewModel.value.setLoading(false)
            }
            else -> {
                val editable = type as Editable
                val binding = fragment.binding!!
                binding.errorText.visibility = View.GONE
            }
        }
    }

    companion object {
        /** Handle "verify email" button click */
        const val TYPE_VERIFY_EMAIL = 0
        
        /** Handle "cancel" button click */
        const val TYPE_CANCEL = 1
        
        /** Handle text changed event */
        const val TYPE_TEXT_CHANGED = 2
    }
}
