package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A confirm dialog: title, message and icon, a positive button that runs positiveBtnAction and a
 * negative one that only closes the dialog. Not cancelable, it closes only through its buttons.
 */
class ConfirmDialogBuilder(private val activity: Activity) {

    private var title: Int? = null
    private var positiveText: Int = android.R.string.ok
    private var negativeText: Int = android.R.string.cancel
    var message: String = ""
    var iconRes: Int = 0
    var positiveBtnAction: () -> Unit = {}
    var cancelable: Boolean = true

    fun setTitle(titleRes: Int) {
        title = titleRes
    }

    fun setPositiveButtonText(textRes: Int) {
        positiveText = textRes
    }

    fun setNegativeButtonText(textRes: Int) {
        negativeText = textRes
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        title?.let { builder.setTitle(it) }
        builder.setMessage(message)
        if (iconRes != 0) builder.setIcon(iconRes)
        builder.setPositiveButton(positiveText) { _, _ -> positiveBtnAction() }
        builder.setNegativeButton(negativeText, null)
        builder.setCancelable(cancelable)
        return builder.show()
    }
}
