/*
 * Handles the action key of the two phone inputs. Kind 0 clicks confirm on an Enter key-up or IME
 * done, and other kinds move focus to the number field on an Enter key-up or IME next. Both kinds
 * always return true.
 */
package app.postpurchase.phone

import android.view.KeyEvent
import android.widget.TextView
import bindings.PhonePromptBinding as FragmentPhonePromptBinding

internal class PhonePromptEditorListener(
    private val binding: FragmentPhonePromptBinding,
    private val kind: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // The && binds tighter than ||, so actionId 6 triggers the click on its own, with
                // or without a key event.
                if (event != null && event.action == 1 && event.keyCode == 66 || actionId == 6) {
                    binding.confirmButton.performClick()
                }
                return true
            }
            else -> {
                if (event != null && event.action == 1 && event.keyCode == 66 || actionId == 5) {
                    binding.phoneNumberInput.requestFocus()
                }
                return true
            }
        }
    }
}
