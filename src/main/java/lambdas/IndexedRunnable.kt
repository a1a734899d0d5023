package lambdas

import android.content.Context
import android.view.inputmethod.InputMethodManager
import bindings.PhonePromptBinding

/**
 * A delayed step of a screen's entrance, by kind. Kind 28: the phone prompt's number field takes
 * the focus and the keyboard opens.
 */
class IndexedRunnable(private val kind: Int, private val binding: Any, private val fragment: Any) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                val input = (binding as PhonePromptBinding).phoneNumberInput
                input.requestFocus()
                (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
