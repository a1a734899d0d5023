package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.navigation.Navigator
import com.app.tgtg.activities.main.MainActivity

/**
 * Goes back to the home screen from a flow: opens it at [destination] with what it is to do
 * there ([action], with [extras]), closing the screens above it.
 */
class AlertDialogBuilder(private val activity: Activity) {

    var action: NavigationTarget? = null
    var destination: BrowseTab = BrowseTab.DISCOVER
    var extras: Bundle? = null

    fun show() {
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra(Navigator.EXTRA_TAB, destination.name)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        action?.let { intent.putExtra(EXTRA_NAVIGATION_TARGET, it.name) }
        extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        /** The extra that names the NavigationTarget the home screen is opened for. */
        const val EXTRA_NAVIGATION_TARGET = "navigationTarget"
    }
}
