package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.navigation.Navigator
import com.app.tgtg.activities.main.MainActivity

/**
 * Sends the user from [activity] back to the home screen (MainActivity), at [destination] and with
 * [action] to show there (with its [extras]; a link's code and Browse filter as the extras "code"
 * and "filter"); dismissible (or cancelable) tells whether what is
 * shown there may be dismissed. With clearBackStack the screens behind are closed; with
 * finishCurrent [activity] finishes. Without animateTransition the home screen shows at once, with
 * no transition (the web view's back, ScreenAction's last kind). With a title set, show() shows a
 * dialog on [activity] instead: the title, the message, an OK that runs positiveBtnAction, and
 * dismissListener once it closes.
 */
class AlertDialogBuilder(
    private val activity: Activity,
    navigationTarget: NavigationTarget? = null,
    private val code: String? = null,
    tab: BrowseTab? = null,
    private val filter: String? = null,
) {

    var action: NavigationTarget? = navigationTarget
    var destination: BrowseTab? = tab
    var extras: Bundle? = null
    var dismissible: Boolean = true
    var cancelable: Boolean
        get() = dismissible
        @JvmName("updateCancelable")
        set(value) {
            dismissible = value
        }

    fun setCancelable(cancelable: Boolean) {
        dismissible = cancelable
    }
    var clearBackStack: Boolean = false
    var finishCurrent: Boolean = false
    var animateTransition: Boolean = true

    fun setNavigationTarget(target: NavigationTarget) {
        action = target
    }

    fun start() {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra(EXTRA_NAVIGATION_TARGET, action?.name)
            .putExtra("dismissible", dismissible)
        destination?.let { intent.putExtra(Navigator.EXTRA_TAB, it.name) }
        extras?.let { intent.putExtras(it) }
        code?.let { intent.putExtra("code", it) }
        filter?.let { intent.putExtra("filter", it) }
        intent.addFlags(
            if (clearBackStack) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            else Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
        )
        activity.startActivity(intent)
        if (!animateTransition) activity.overridePendingTransition(0, 0)
        if (finishCurrent) {
            activity.finish()
        }
    }

    private var title: Int? = null
    private var message: Int? = null
    var positiveBtnAction: (() -> Unit)? = null
    var dismissListener: (() -> Any)? = null

    fun setTitle(titleRes: Int) {
        title = titleRes
    }

    fun setMessage(messageRes: Int) {
        message = messageRes
    }

    fun show() {
        val titleRes = title ?: return start()
        val builder = AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> positiveBtnAction?.invoke() }
            .setOnDismissListener { dismissListener?.invoke() }
        message?.let { builder.setMessage(it) }
        builder.show()
    }

    companion object {
        /** The extra that names the NavigationTarget the home screen is opened for. */
        const val EXTRA_NAVIGATION_TARGET = "navigationTarget"
    }
}
