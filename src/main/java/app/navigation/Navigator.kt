package app.navigation

import android.app.Activity
import android.content.Intent
import app.core.BrowseTab
import com.app.tgtg.activities.main.MainActivity

/**
 * Opens the app's screens from the given Activity.
 */
class Navigator(val activity: Activity) {

    companion object {
        /** The extra that names the BrowseTab MainActivity opens at. */
        const val EXTRA_TAB = "tab"

        /** Shows [tab] in the home screen, bringing it to the front from any other screen. */
        fun openTab(
            activity: Activity,
            tab: BrowseTab,
            fromWidget: Boolean = false,
            openedFrom: String? = null,
            source: String? = null,
        ) {
            if (activity is MainActivity) {
                activity.openTab(tab, openedFrom)
                return
            }
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra(EXTRA_TAB, tab.name)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
        }

        /** Starts the home screen afresh at [tab], closing the screens above it. */
        fun launchAtTab(activity: Activity, tab: BrowseTab) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra(EXTRA_TAB, tab.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
            activity.finish()
        }
    }
}
