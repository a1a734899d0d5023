package app.invite

import F9.i_2
import F9.k_2
import Va.b_2
import app.navigation.Navigator
import app.core.BrowseTab
import com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity

/**
 * The action is chosen by actionId. Ids 1 and 5 both open the terms, and id 3 and any unknown id
 * both go back.
 */
class InviteFriendsCallback(
    private val activity: InviteFriendsActivity,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Builds the short referral link, then shares it on the main thread
                val task = k_2.S(b_2.a(), InviteFriendsHandler(activity, 0))
                // Uses the share branch (id 1) of the handler, while the link was built with id 0.
                val shareHandler = InviteFriendsHandler(activity, 1)
                task.e(i_2.a) { shareHandler(it) }
                task.d(i_2.a) { Unit }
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
