package com.app.tgtg.activities.tabmepage.settings.torlania

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.torlania.RewardSelectedListener
import app.torlania.TorlaNiaCallback
import app.torlania.TorlaNiaViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/**
 * The special rewards screen: the user's rewards from the server; a tap on one shows it with its
 * redeem button (RewardSelectedListener), which redeems it at the server (TorlaNiaCallback 0); a
 * redeemed reward leaves the list. [onFinish] closes the screen.
 */
@Composable
fun TorlaNiaScreen(onFinish: () -> Unit) {
    val activity = LocalContext.current as TorlaNiaActivity
    val viewModel = activity.viewModel
    val rewards = viewModel.responses.collectAsState().value?.specialRewards
    val loading = viewModel.isLoading.collectAsState()
    val sheetVisible = remember { mutableStateOf(false) }
    val onRewardSelected = remember(activity) { RewardSelectedListener(activity, sheetVisible, 0) }
    val onRedeem = remember(activity) { TorlaNiaCallback(activity, 0) }
    // A redeemed reward closes its sheet, and the list is read again without it.
    LaunchedEffect(viewModel) {
        viewModel.redeemEventsFlow.collect {
            sheetVisible.value = false
            Toast.makeText(activity, R.string.torlania_redeemed, Toast.LENGTH_SHORT).show()
            viewModel.loadRewards()
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.torlania_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            Text(text = stringResource(R.string.profile_card_close), modifier = Modifier.clickable(onClick = onFinish))
        }
        if (rewards != null && rewards.isEmpty()) {
            Text(text = stringResource(R.string.torlania_empty), modifier = Modifier.padding(16.dp))
        }
        LazyColumn {
            items(rewards.orEmpty()) { reward -> RewardRow(reward) { onRewardSelected(reward) } }
        }
    }
    if (sheetVisible.value) {
        val reward = viewModel.selectedRewardState.collectAsState().value
        if (reward != null) {
            AlertDialog(
                onDismissRequest = { sheetVisible.value = false },
                title = { Text(text = reward.storeName.orEmpty()) },
                text = { Text(text = reward.rewardFullText.orEmpty()) },
                confirmButton = { TextButton(onClick = onRedeem) { Text(text = stringResource(R.string.torlania_redeem)) } },
                dismissButton = {
                    TextButton(onClick = { sheetVisible.value = false }) { Text(text = stringResource(R.string.profile_card_close)) }
                },
            )
        }
    }
    if (loading.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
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
            if (expiresAt != null && TorlaNiaViewModel.isExpiringSoon(expiresAt)) {
                Text(text = stringResource(R.string.torlania_expiring_soon), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
