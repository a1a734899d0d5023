/*
 * Collects a confirmation dialog's settings in mutable fields, through setters and properties, and
 * then builds an AppCompat AlertDialog from them in show(). Set everything before calling show.
 * The builder copies most fields once, so later changes don't reach a dialog already shown. The
 * positive action and the dismiss listener are the exceptions: their callbacks read the field only
 * when they fire.
 */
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
    /**
     * Defaults to the platform's OK string. Both setPositiveButtonText and setPositiveText
     * overwrite it.
     */
    private var positiveText: Int = android.R.string.ok
    private var positiveAction: (() -> Unit)? = null
    /**
     * While this is null, show adds no negative button, whatever negativeText holds.
     */
    private var negativeAction: (() -> Unit)? = null
    private var cancelable = true
    // Its setter's JVM name leaves setDismissListener to the function below.
    @set:JvmName("assignDismissListener")
    var dismissListener: (() -> Unit)? = null
    private var canceledOnTouchOutside = true
    private var negativeText: Int = android.R.string.cancel

    /** An image over the title (a drawable resource), or null for none. */
    var headerImage: Int? = null

    /**
     * Reads and writes the same field as setPositiveAction.
     */
    var positiveBtnAction: (() -> Unit)?
        get() = positiveAction
        set(value) {
            positiveAction = value
        }

    var negativeBtnAction: (() -> Unit)?
        get() = negativeAction
        set(value) {
            negativeAction = value
        }

    fun setPositiveButtonText(textRes: Int) {
        positiveText = textRes
    }

    fun setNegativeButtonText(textRes: Int) {
        negativeText = textRes
    }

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
        // The positive button is always added, even when no action is set; with no action, a tap
        // only closes the dialog.
        val builder = AlertDialog.Builder(activity)
            .setView(customView)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
            .setOnDismissListener { dismissListener?.invoke() }
        // Title, icon and message are set only when given. A null leaves the builder's default, so
        // there is no title and no message.
        title?.let { builder.setTitle(it) }
        headerImage?.let { builder.setIcon(it) }
        message?.let { builder.setMessage(it) }
        // The negative action is captured here, so a negativeAction set after show has no effect
        // on this dialog.
        negativeAction?.let { action -> builder.setNegativeButton(negativeText) { _, _ -> action() } }
        // Inside apply, this call resolves to the dialog's own setCanceledOnTouchOutside, not to
        // this class's setter of the same name. It runs after show because AlertDialog.Builder
        // offers no such option.
        return builder.show().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }
}
