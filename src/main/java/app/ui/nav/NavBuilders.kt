/*
 * Builds a navigation graph from a kind number and draws the reward list for kind 6. The builder
 * is called with the graph's NavGraphBuilder. For kind 6 it adds one route. That route collects
 * the activity's view model responses, draws a header and an empty notice, and draws one card per
 * reward. A tap on a card is handed to a listener built from the activity and sheetVisible, and
 * sheetVisible is state the caller also reads.
 */
package app.ui.nav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.torlania.RewardSelectedListener
import app.torlania.TorlaNiaCallback
import app.torlania.TorlaNiaViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * The navigation graph of a screen that ScreenContent draws, by kind. Kind 6 is the special rewards
 * (TorlaNiaActivity, ScreenContent id 23): "screen_list" lists the user's rewards; a tapped one is
 * selected and [sheetVisible] raised, so that the screen shows its sheet.
 */
class NavBuilders(
    private val kind: Int,
    private val activity: TorlaNiaActivity,
    private val navController: NavController,
    private val sheetVisible: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {

    /**
     * A kind other than 6 matches no branch, so this builder adds nothing to the graph.
     */
    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            6 -> builder.composable("screen_list") { RewardList(activity, sheetVisible) }
        }
    }
}

@Composable
private fun RewardList(activity: TorlaNiaActivity, sheetVisible: MutableState<Boolean>) {
    // Both "no answer yet" and an answer without a list end up as null here, so neither the empty
    // notice nor any row is drawn.
    val rewards = activity.viewModel.responses.collectAsState().value?.specialRewards
    // Keyed on activity, the listener is built once and survives recompositions until the activity
    // changes; the 0 is passed as it stands.
    val onRewardSelected = remember(activity) { RewardSelectedListener(activity, sheetVisible, 0) }
    // Close goes back, whose callback finishes the screen.
    val onClose = remember(activity) { TorlaNiaCallback(activity, 1) }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.torlania_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            Text(text = stringResource(R.string.profile_card_close), modifier = Modifier.clickable(onClick = onClose))
        }
        // Only an answer holding an empty list shows the notice, so the screen never says "empty"
        // before the server has replied.
        if (rewards != null && rewards.isEmpty()) {
            Text(text = stringResource(R.string.torlania_empty), modifier = Modifier.padding(16.dp))
        }
        LazyColumn {
            // orEmpty draws zero rows while rewards is still null.
            items(rewards.orEmpty()) { reward -> RewardRow(reward) { onRewardSelected(reward) } }
        }
    }
}

@Composable
private fun RewardRow(reward: SpecialReward, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = reward.rewardFullText.orEmpty(), style = MaterialTheme.typography.titleSmall)
            Text(text = reward.storeName.orEmpty(), style = MaterialTheme.typography.bodyMedium)
            reward.storeAddress?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            val expiresAt = reward.expiresAtUtc
            // The warning needs a known expiry and isExpiringSoon to be true; a reward without
            // expiresAtUtc never shows it.
            if (expiresAt != null && TorlaNiaViewModel.isExpiringSoon(expiresAt)) {
                Text(text = stringResource(R.string.torlania_expiring_soon), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
