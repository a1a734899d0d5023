/*
 * Lays out the running referral campaign as one column, reading its values from InviteViewModel
 * getters each time it composes. The referral may be null: the earned count then falls back to 0
 * and the code line is left out. Every tap goes to a caller lambda, so sharing and navigation
 * happen outside this file.
 */
package app.ui.referral

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.invite.InviteViewModel
import com.app.tgtg.R

/** The invite screens' parts. */
object ComposeComponents {

    /**
     * The ongoing friend-referral campaign: the user's code, the reward per friend, the rewards
     * earned of the most there are and when the campaign ends; [onShare] shares the code's link,
     * [onTerms] opens the terms, [onLaunch] goes to the home screen, [onBack] leaves.
     */
    @Composable
    fun ReferralScreen(
        viewModel: InviteViewModel,
        onShare: () -> Unit,
        onTerms: () -> Unit,
        onLaunch: () -> Unit,
        onBack: () -> Unit,
    ) {
        // The referral may be null; each use below goes through a safe call.
        val referral = viewModel.getReferral()
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.invite_title),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.weight(1f),
                )
                // The title has weight 1, so this close text sits at the row's end in the space
                // that remains.
                Text(text = stringResource(R.string.profile_card_close), modifier = Modifier.clickable(onClick = onBack))
            }
            Text(
                text = stringResource(R.string.invite_reward_per_friend, viewModel.getRewardAmount()),
                modifier = Modifier.padding(top = 16.dp),
            )
            // Example: 2 rewards earned of at most 5 fills the string with 2 and 5. A null
            // referral or null reward details shows 0 earned.
            Text(
                text = stringResource(
                    R.string.invite_rewards_earned,
                    referral?.c2cReferralRewardDetails?.c2cReferralEarnedRewards ?: 0,
                    viewModel.getMaxRewards(),
                ),
                modifier = Modifier.padding(top = 8.dp),
            )
            Text(text = stringResource(R.string.invite_period_end, viewModel.getPeriodEnd()), modifier = Modifier.padding(top = 8.dp))
            // Without a code this line is skipped, but the share button below is still shown and
            // still runs onShare.
            referral?.c2cReferralCode?.let {
                Text(text = it, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(top = 16.dp))
            }
            Button(onClick = onShare, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(R.string.invite_share))
            }
            Text(
                text = stringResource(R.string.invite_terms),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = onTerms).padding(top = 16.dp),
            )
            // This link is labelled with the find-food string and runs onLaunch.
            Text(
                text = stringResource(R.string.invite_find_food),
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier.clickable(onClick = onLaunch).padding(top = 16.dp),
            )
        }
    }
}
