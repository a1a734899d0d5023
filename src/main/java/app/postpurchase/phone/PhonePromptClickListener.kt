/*
 * Handles the phone prompt's clicks. Kind 0 validates the typed number: it adds a leading plus to
 * the country code when it is missing, shows the wrong-mobile error for an empty or invalid
 * number, and otherwise hides the error and submits the prefix and number. Any other kind stores
 * that the prompt should not show again and finishes the view model.
 */
package app.postpurchase.phone

import android.view.View
import app.core.ItemViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import app.config.SettingsStore as AppSettings2

internal class PhonePromptClickListener(
    private val fragment: PhonePromptFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The !! throws if the fragment's binding is null.
                val binding = fragment.binding!!
                val phoneValue = binding.phoneNumberInput.text.toString()
                // For example, "46" becomes "+46" and "+46" stays as is, so the validator gets
                // "+46" followed by the number.
                val phonePrefixValue = binding.countryCodeInput.text.toString().let { prefix ->
                    if (!prefix.startsWith("+")) {
                        "+$prefix"
                    } else {
                        prefix
                    }
                }
                // An empty number skips validation and shows the same error as an invalid one.
                if (phoneValue.length > 0) {
                    if (ItemViewUtils.isInvalidPhoneNumber(phonePrefixValue + phoneValue)) {
                        binding.errorText.setText(fragment.getString(R.string.login_error_wrong_mobile))
                        binding.errorText.setVisibility(View.VISIBLE)
                    } else {
                        // Hiding the error clears any message left by an earlier failed attempt.
                        binding.errorText.setVisibility(View.GONE)
                        fragment.phoneViewModel.submitPhoneNumber(phonePrefixValue, phoneValue)
                    }
                } else {
                    binding.errorText.setText(fragment.getString(R.string.login_error_wrong_mobile))
                    binding.errorText.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                // Dismissing clears the flag without saving a number; a successful save in the
                // view model clears the same flag.
                AppSettings2.setShowPhonePrompt(false)
                fragment.viewModel.finish(false)
            }
        }
    }
}
