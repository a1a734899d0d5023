package torlania

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * The special reward that collecting an order earned, under the collect sheet's confirmation:
 * what it is and at which store (it is kept with the user's special rewards).
 */
@Composable
fun SpecialRewardBanner(reward: SpecialReward) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(text = stringResource(R.string.profile_special_reward_title), style = MaterialTheme.typography.titleSmall)
            reward.rewardFullText?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
            reward.storeName?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
