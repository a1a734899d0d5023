package app.ui.components

import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.torlania.TorlaNiaViewModel
import app.ui.screens.ScreenContent
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * A special reward shown over the list with its redeem button ([onAction]). Once [viewModel]
 * reports the reward redeemed, the sheet closes ([onDismiss]) and the rewards are read again, so
 * the redeemed one leaves the list.
 */
@Composable
fun SpecialRewardSheet(reward: SpecialReward, viewModel: TorlaNiaViewModel, onDismiss: () -> Unit, onAction: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.redeemEventsFlow.collect {
            onDismiss()
            Toast.makeText(context, R.string.torlania_redeemed, Toast.LENGTH_SHORT).show()
            viewModel.loadRewards()
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = reward.storeName.orEmpty()) },
        text = ScreenContent(reward, 16) as @Composable () -> Unit,
        confirmButton = { TextButton(onClick = onAction) { Text(text = stringResource(R.string.torlania_redeem)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.profile_card_close)) } },
    )
}
