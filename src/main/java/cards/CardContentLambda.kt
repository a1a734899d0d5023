package cards

import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.ProfileFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.C2CRewardDetails
import com.app.tgtg.model.remote.profile.response.ReferralCardType
import data.ExpiredCampaignDismissedCheck

/**
 * The content of a fragment's animated card, by [kind]: 3 the profile's friend-referral card for
 * [details] (invite friends, all rewards earned, or the campaign ended); a tap opens the invite
 * screen; the ended campaign's card, closed, sets [dismissed] and is kept closed.
 */
class CardContentLambda(
    private val kind: Int,
    private val details: C2CRewardDetails,
    private val fragment: ProfileFragment,
    private val dismissed: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so it runs on the caller's composer.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        when (kind) {
            3 -> ReferralRewardCard()
        }
    }

    @Composable
    private fun ReferralRewardCard() {
        val text = when (details.type) {
            ReferralCardType.INVITE_FRIENDS -> R.string.profile_c2c_invite_friends
            ReferralCardType.ALL_REWARDS_ACHIEVED -> R.string.profile_c2c_all_rewards
            ReferralCardType.CAMPAIGN_EXPIRED -> R.string.profile_c2c_campaign_expired
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent().setClassName(activity, INVITE_FRIENDS))
                },
        ) {
            Row(modifier = Modifier.padding(12.dp)) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(R.string.profile_c2c_title), style = MaterialTheme.typography.titleSmall)
                    Text(text = stringResource(text), style = MaterialTheme.typography.bodyMedium)
                }
                // Only the ended campaign's card can be closed; the profile then stops showing it.
                if (details.type == ReferralCardType.CAMPAIGN_EXPIRED) {
                    Text(
                        text = stringResource(R.string.profile_card_close),
                        modifier = Modifier.clickable {
                            fragment.viewModel.cardPreferences.edit().putBoolean(ExpiredCampaignDismissedCheck.KEY, true).apply()
                            dismissed.value = true
                        },
                    )
                }
            }
        }
    }

    private companion object {
        const val INVITE_FRIENDS = "com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity"
    }
}
