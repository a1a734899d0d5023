package app.order.popups

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R

/**
 * The order screen's offline popups (ScreenContent id 13, by OfflinePopupType): each shows while
 * [visible] holds and closes by its button or outside.
 */
@Composable
fun OfflineDialog(visible: MutableState<Boolean>) {
    OfflinePopup(visible, R.string.order_screen_offline, R.string.order_screen_offline_message)
}

/** An invitation action that needs the network: try it again once online. */
@Composable
fun RetryDialog(visible: MutableState<Boolean>) {
    OfflinePopup(visible, R.string.order_screen_offline, R.string.order_screen_offline_retry_message)
}

/** What the order screen can't show offline. */
@Composable
fun InfoDialog(visible: MutableState<Boolean>) {
    OfflinePopup(visible, R.string.order_screen_offline, R.string.order_screen_offline_info_message)
}

/** What the screen does once its offline popup closes (the order screen clears the popup's type). */
val LocalOfflinePopupClosed = staticCompositionLocalOf<() -> Unit> { {} }

@Composable
private fun OfflinePopup(visible: MutableState<Boolean>, title: Int, message: Int) {
    if (!visible.value) return
    val closed = LocalOfflinePopupClosed.current
    val close = { visible.value = false; closed() }
    AlertDialog(
        onDismissRequest = close,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
        confirmButton = {
            TextButton(onClick = close) { Text(stringResource(R.string.order_screen_ok)) }
        },
    )
}
