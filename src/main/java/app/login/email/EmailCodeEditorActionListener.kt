/*
 * Submits the code when the keyboard's done action fires: it shows the loader, passes emailField's
 * text to submitCode and returns true to consume the action, while every other action returns
 * false so default handling continues.
 */
package app.login.email

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

class EmailCodeEditorActionListener(
    val activity: EmailCodeAccessActivity,
    val emailField: TextInputEditText,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                activity.binding!!.loadingView.visibility = View.VISIBLE
                activity.viewModel.submitCode(emailField.text.toString())
                return true
            }
        }
        return false
    }
}
