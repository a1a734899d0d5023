/*
 * Draws the finished referral campaign as one padded column, taking the reward count and amount
 * from the InviteViewModel it is called on. Each tappable element only forwards to a caller
 * lambda; nothing here changes state.
 */
package app.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.invite.InviteViewModel
import com.app.tgtg.R

/**
 * The completed friend-referral campaign: all its rewards earned; [onBrowse] goes to find food,
 * [onTerms] opens the terms, [onBack] leaves.
 */
@Composable
fun InviteViewModel.Content(onBrowse: () -> Unit, onTerms: () -> Unit, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The title doubles as the back control: tapping it runs onBack, and no separate close
        // button is drawn.
        Text(
            text = stringResource(R.string.invite_completed_title),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.clickable(onClick = onBack),
        )
        // getMaxRewards and getRewardAmount are passed as the string's first and second format
        // arguments, so the resource must expect them in that order.
        Text(
            text = stringResource(R.string.invite_completed_text, getMaxRewards(), getRewardAmount()),
            modifier = Modifier.padding(top = 16.dp),
        )
        Button(onClick = onBrowse, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(text = stringResource(R.string.invite_find_food))
        }
        Text(
            text = stringResource(R.string.invite_terms),
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.clickable(onClick = onTerms).padding(top = 16.dp),
        )
    }
}
