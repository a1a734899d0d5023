package app.dialogs

import android.app.Dialog
import android.view.View

/** A dialog's button, by kind. 3: it closes the dialog. */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> dialog.dismiss()
        }
    }
}
