package actions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.databinding.EmailPromptBinding

/**
 * A delayed step of a screen's entrance, by kind. Kind 27: the e-mail prompt's field, which could
 * not take the focus during the entrance, takes it and the keyboard opens.
 */
class ActionRunnable(private val kind: Int, private val binding: Any, private val fragment: Any) : Runnable {
    override fun run() {
        when (kind) {
            27 -> {
                val input = (binding as EmailPromptBinding).editTextEmailPrompt
                input.isFocusable = true
                input.isFocusableInTouchMode = true
                input.requestFocus()
                (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
