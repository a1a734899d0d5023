package app.ui.components

import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.badge.ui.DispatchLambda
import app.torlania.TorlaNiaViewModel
import app.ui.screens.ScreenContent
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * A special reward shown over the list with its redeem button ([onAction]). Its dismiss is
 * DispatchLambda kind 13: once [viewModel] reports the reward redeemed, the sheet closes, the
 * rewards are read again (the redeemed one leaves the list) and the redeem is tracked.
 */
@Composable
fun SpecialRewardSheet(reward: SpecialReward, viewModel: TorlaNiaViewModel, onDismiss: () -> Unit, onAction: () -> Unit) {
    val context = LocalContext.current
    val redeemed = remember { mutableStateOf(false) }
    val dismiss = DispatchLambda(onDismiss, viewModel, redeemed)
    LaunchedEffect(viewModel) {
        viewModel.redeemEventsFlow.collect {
            redeemed.value = true
            Toast.makeText(context, R.string.torlania_redeemed, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(text = reward.storeName.orEmpty()) },
        text = ScreenContent(reward, 16) as @Composable () -> Unit,
        confirmButton = { TextButton(onClick = onAction) { Text(text = stringResource(R.string.torlania_redeem)) } },
        dismissButton = { TextButton(onClick = dismiss) { Text(text = stringResource(R.string.profile_card_close)) } },
    )
}
