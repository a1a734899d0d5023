/*
 * Draws one of two referral screens, picked by screen id, and wires each button to an
 * InviteFriendsCallback with a fixed action id. Screen 0 uses actions 0–3 and any other id uses
 * actions 4–6. The view model is resolved once per composition.
 */
package app.invite

import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.order.Content
import app.ui.referral.ComposeComponents
import com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity

class InviteNavGraph(
    private val activity: InviteFriendsActivity,
    private val screenId: Int
) {
    @Composable
    fun renderScreen(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Hilt provides the InviteViewModel for the current store owner, so this call does not
        // create a new instance on each recomposition.
        val viewModel = hiltViewModel<InviteViewModel>()

        when (screenId) {
            0 -> {
                // The callbacks are rebuilt on every recomposition. They keep no state, so each
                // new set acts the same.
                ComposeComponents
                    .ReferralScreen(
                        viewModel,
                        InviteFriendsCallback(activity,0),
                        InviteFriendsCallback(activity,1),
                        InviteFriendsCallback(activity,2),
                        InviteFriendsCallback(activity,3)
                    )
            }

            else -> {
                // Action 6 goes to the callback's fallback branch, which goes back.
                viewModel.Content(
                    InviteFriendsCallback(activity,4),
                    InviteFriendsCallback(activity,5),
                    InviteFriendsCallback(activity,6),
                )
            }
        }
    }
}
