package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.user.response.UserReferralResponse

/** The profile's banners. */
object ProfileBanners {

    /**
     * The user's referral: the coupons still unused and the time left to share them ([daysLeft] and
     * [hoursLeft]); a tap opens the invite screen.
     */
    @Composable
    fun ReferralCard(
        modifier: Modifier?,
        referral: UserReferralResponse,
        daysLeft: Int,
        hoursLeft: Int,
        onClick: () -> Unit,
    ) {
        Card(modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp).clickable(onClick = onClick)) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(text = stringResource(R.string.profile_referral_title), style = MaterialTheme.typography.titleSmall)
                Text(
                    text = stringResource(R.string.profile_referral_coupons, referral.userReferralUnusedCoupons),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Under a day left, the hours are shown instead of the days.
                val timeLeft = if (daysLeft > 1) {
                    stringResource(R.string.profile_referral_days_left, daysLeft)
                } else {
                    stringResource(R.string.profile_referral_hours_left, hoursLeft)
                }
                Text(text = timeLeft, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /**
     * The badge to show ([badge], the one new since the last visit) in a banner, or, with none new,
     * a link to the user's badges; a tap opens the badges.
     */
    @Composable
    fun BadgeBanner(modifier: Modifier, badge: UserBadgeBannerDetail?, onClick: () -> Unit) {
        Box(modifier = modifier.clickable(onClick = onClick)) {
            if (badge != null) {
                app.discover2.BadgeBanner(badge)
            } else {
                Text(
                    text = stringResource(R.string.profile_badges),
                    modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
