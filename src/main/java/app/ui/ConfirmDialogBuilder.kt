package app.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Builds and shows a confirmation dialog: a title, a message or custom view, a positive and an
 * optional negative button, each with its action.
 */
class ConfirmDialogBuilder(private val activity: FragmentActivity) {

    private var customView: View? = null
    private var title: Int? = null
    private var message: Int? = null
    private var positiveText: Int = android.R.string.ok
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null
    private var cancelable = true
    private var dismissListener: (() -> Unit)? = null
    private var canceledOnTouchOutside = true

    fun setCustomView(view: View?) {
        customView = view
    }

    fun setTitle(titleRes: Int) {
        title = titleRes
    }

    fun setMessage(messageRes: Int) {
        message = messageRes
    }

    fun setPositiveText(textRes: Int) {
        positiveText = textRes
    }

    fun setPositiveAction(action: () -> Unit) {
        positiveAction = action
    }

    fun setNegativeAction(action: () -> Unit) {
        negativeAction = action
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(activity)
            .setView(customView)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
            .setOnDismissListener { dismissListener?.invoke() }
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        negativeAction?.let { action -> builder.setNegativeButton(android.R.string.cancel) { _, _ -> action() } }
        return builder.show().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }
}
