package app.core

import android.app.Activity
import android.content.Intent
import app.navigation.Navigator
import com.app.tgtg.activities.main.MainActivity

/**
 * Takes the user to the home screen afresh (at tab, when given) from a screen that was the
 * task's first, so that leaving it doesn't close the app. A screen that isn't dismissible is
 * closed on the way.
 */
class AlertDialogBuilder(
    private val activity: Activity,
    private val tab: BrowseTab? = null,
) {
    var dismissible = true

    fun setCancelable(cancelable: Boolean) {
        dismissible = cancelable
    }

    fun show() {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        tab?.let { intent.putExtra(Navigator.EXTRA_TAB, it.name) }
        activity.startActivity(intent)
        if (!dismissible) activity.finish()
    }
}
