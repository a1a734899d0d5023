/*
 * One handler with one argument that does three jobs, picked by action id. Each branch casts its
 * argument to the type it expects. Action 0 fills in a dynamic-link builder, action 1 shares the
 * short link that results, and any other id registers the two referral routes in a navigation
 * graph. The link flow passes through the activity's view model, and actions 0 and 1 must run in
 * that order.
 */
package app.invite

import analytics.AnalyticsScreen
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink

class InviteFriendsHandler(
    private val activity: InviteFriendsActivity,
    private val actionId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                // A cast that works makes p1 a builder for the rest of the branch. An argument of
                // another type throws ClassCastException.
                p1 as DynamicLink.Builder
                // With no referral or no code, the code part is empty, but the link is still
                // built.
                val referralCode = activity.viewModel.getReferral()?.c2cReferralCode ?: ""
                // The referral code goes into the link's query without encoding.
                val dynamicLink = Uri.parse("https://YOUR_LINK_PREFIX.app.goo.gl/?link=https://share.referral.example/c2c/referralcode/$referralCode&apn=com.app.tgtg&isi=YOUR_APP_STORE_ID&ibi=com.example.ios")

                p1.setLongLink(dynamicLink)

            }

            1 -> {
                p1 as ShortDynamicLink
                // The format string gets the short link as its only argument.
                val shareMessage = activity.getString(2132017332).format(p1.shortLink.toString())
                val title = activity.getString(2132017333)
                val analyticsScreen = AnalyticsScreen.ACTION_SEND_INVITE
                // The event is tracked before the chooser opens, so it is counted even if the user
                // closes the chooser without sharing.
                activity.viewModel.eventTrackingManager.trackEvent(analyticsScreen)
                activity.startActivity(Intent.createChooser(activity.sharingService.createShareIntent(shareMessage, title), ""))
            }

            else -> {
                p1 as NavGraphBuilder
                // Each route builds a new InviteNavGraph, with screen 0 for ongoing and 1 for
                // completed, and draws it in the route's animated scope.
                p1.composable("screen_ongoing") {
                    InviteNavGraph(activity, 0).renderScreen(this, it)
                }
                p1.composable("screen_completed") {
                    InviteNavGraph(activity, 1).renderScreen(this, it)
                }
            }
        }
    }
}
