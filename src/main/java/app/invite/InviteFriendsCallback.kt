/*
 * Turns one numbered UI action from the invite screens into a call with no arguments, so each
 * Compose button can get its own instance. Action 0 asks for a short dynamic link and shares it
 * when the request succeeds. Actions 1 and 5 open the terms, 2 and 4 start navigation, and 3 or
 * any other id, such as 6, goes back.
 */
package app.invite

import app.navigation.Navigator
import android.util.Log
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import app.core.BrowseTab
import com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity

class InviteFriendsCallback(
    private val activity: InviteFriendsActivity,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Builds the short referral link, then shares it on the main thread
                val task = FirebaseDynamicLinks.getInstance().shortLinkAsync(InviteFriendsHandler(activity, 0))
                val shareHandler = InviteFriendsHandler(activity, 1)
                // Both listeners use the main-thread executor, so the share step, which starts an
                // activity, runs on the UI thread.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { shareHandler(it) }
                // A failure is only logged, so no share chooser opens.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { Log.w("InviteFriendsCallback", "Short link request failed", it) }
            }

            1 -> InviteFriendsActivity.openTermsAndConditions(activity)
            2 -> Navigator.launch(activity)
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            4 -> Navigator.launchAtTab(activity, BrowseTab.DISCOVER)
            5 -> InviteFriendsActivity.openTermsAndConditions(activity)
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
