package dialogs

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A spinner over the screen while it waits for the server; it can't be cancelled by the user.
 */
class LoadingDialog(activity: Activity) {

    private val dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
