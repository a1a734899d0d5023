/*
 * Shows an order's polled state from a plain function handed a Composer and a change mask. The
 * inner composable collects orderState and remembers whether refreshFlow has ever emitted.
 * Reaching REDEEMED calls the success callback once for each change into that state.
 */
package app.ui.order

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.order.actions.OrderStatusViewModel
import app.order.ui.stateLabel
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderState

/**
 * The order's details while its state is polled (OrderStatusViewModel): the state once final;
 * a collected order calls onSuccessfulCollection, a failed poll offers to go back.
 */
fun OrderDetailsScreen(
    activity: Activity,
    viewModel: OrderStatusViewModel,
    onBackClicked: () -> Unit,
    onSuccessfulCollection: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // Wrapping OrderDetailsContent in a @Composable lambda lets it be run with the composer and
    // changed values passed to this function.
    val content: @Composable () -> Unit = { OrderDetailsContent(viewModel, onBackClicked, onSuccessfulCollection) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

@Composable
private fun OrderDetailsContent(
    viewModel: OrderStatusViewModel,
    onBackClicked: () -> Unit,
    onSuccessfulCollection: () -> Unit,
) {
    val state = viewModel.orderState.collectAsState().value
    val refreshFailed = remember { mutableStateOf(false) }
    // Any emission of refreshFlow sets the flag and nothing clears it, so the error text stays for
    // the rest of this composition.
    LaunchedEffect(viewModel) { viewModel.refreshFlow.collect { refreshFailed.value = true } }
    // Keyed on state, this effect runs only when the state changes, so onSuccessfulCollection
    // fires once on reaching REDEEMED, not on every recomposition.
    LaunchedEffect(state) {
        if (state == OrderState.REDEEMED) onSuccessfulCollection()
    }
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.order_screen_details))
        // The view model publishes only a final state; until then the state stays UNKNOWN and is not shown.
        if (state != OrderState.UNKNOWN) Text(stringResource(R.string.order_screen_state, stringResource(stateLabel(state))))
        if (refreshFailed.value) {
            Text(stringResource(R.string.order_screen_error))
        }
        // The OK button is shown whether or not polling failed, and it only calls onBackClicked.
        TextButton(onClick = onBackClicked) { Text(stringResource(R.string.order_screen_ok)) }
    }
}
