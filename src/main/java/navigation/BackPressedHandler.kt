package navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.postpurchase.ui.skipPrompt

/**
 * A fragment's back press, by kind. Kind 23 (AddPhoneNumberFragment) and 24 (PhonePromptFragment):
 * back on a phone prompt passes it by, as its "Not now" does.
 */
class BackPressedHandler(
    private val fragment: Fragment,
    private val kind: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            23, 24 -> skipPrompt(fragment)
        }
    }
}
