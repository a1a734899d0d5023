package com.app.tgtg.activities.tabprofile.c2creferral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.invite.InviteFriendsHandler
import app.invite.InviteViewModel
import app.ui.theme.AppColors
import tracking.TrackEventListener

/**
 * The invite screen's content (what ScreenContent's id 25 draws): the invite navigation
 * (InviteFriendsHandler's graph), starting at the ongoing campaign until the user has earned its
 * rewards, then at the completed one. [analytics] reports the screen's events.
 */
@Composable
fun ScreenContent(viewModel: InviteViewModel, activity: InviteFriendsActivity, analytics: TrackEventListener) {
    val navController = rememberNavController()
    // Missing referral data counts as 0 earned rewards. For example, with a target of 3,
    // earning 2 starts on "screen_ongoing" and earning 3 starts on "screen_completed".
    val earnedRewards = viewModel.getReferral()?.c2cReferralRewardDetails?.c2cReferralEarnedRewards ?: 0
    val startDestination = if (earnedRewards < viewModel.getMaxRewards()) "screen_ongoing" else "screen_completed"
    val modifier = Modifier.fillMaxSize().background(AppColors.background)
    val builder = remember(activity) { InviteFriendsHandler(activity, 2) }
    NavHost(navController, startDestination = startDestination, modifier = modifier, builder = builder)
}
