package com.app.tgtg.activities.tabprofile.c2creferral

import androidx.compose.runtime.Composable
import app.invite.InviteViewModel
import tracking.TrackEventListener

/**
 * The invite screen's content, as the activity names it: ScreenContent's id 25 (the invite
 * navigation, InviteFriendsHandler's graph, starting at the ongoing campaign until the user has
 * earned its rewards, then at the completed one), which reads [viewModel] from [activity].
 * [analytics] is the activity's; the screens report through the view model's tracking.
 */
@Composable
fun ScreenContent(viewModel: InviteViewModel, activity: InviteFriendsActivity, analytics: TrackEventListener) {
    (app.ui.screens.ScreenContent(activity, 25) as @Composable () -> Unit)()
}
