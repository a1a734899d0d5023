/*
 * Draws the profile's orders section in Compose. PendingOrdersSection reads pendingOrders and
 * latestCompletedOrder from the response and shows one of three states, drawing each order through
 * the private OrderRow. OrderRow hands a tapped order's id and type to onOrderClick, untyped, so
 * the caller casts them.
 */
package orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse

/** The orders section of the profile. */
object OrderCards {

    /**
     * The user's orders still to collect, or else the latest completed order, each opening its order
     * ([onOrderClick] with the order's id and type); [onSeeAll] opens the list of all orders. With no
     * [response] (no orders at all) it invites the user to find food ([onFindFood]).
     */
    @Composable
    fun PendingOrdersSection(
        modifier: Modifier,
        response: ProfilePageResponse?,
        onSeeAll: () -> Unit,
        onFindFood: () -> Unit,
        onOrderClick: (Any?, Any?) -> Unit,
    ) {
        Column(modifier = modifier) {
            val pendingOrders = response?.pendingOrders
            val latestCompletedOrder = response?.latestCompletedOrder
            // The cases are tried in order, so pending orders win: a response with two pending
            // orders and a completed one shows the two pending rows only. A null response leaves
            // both values null and falls to the last case.
            when {
                // An empty list counts as none and falls through to the latest completed order;
                // after this check, pendingOrders is smart-cast to non-null for forEach.
                !pendingOrders.isNullOrEmpty() -> {
                    Text(text = stringResource(R.string.profile_pending_orders_title), style = MaterialTheme.typography.titleMedium)
                    pendingOrders.forEach { order -> OrderRow(order, onOrderClick) }
                }
                latestCompletedOrder != null -> {
                    Text(text = stringResource(R.string.profile_latest_order_title), style = MaterialTheme.typography.titleMedium)
                    OrderRow(latestCompletedOrder, onOrderClick)
                }
                else -> {
                    // Also reached with a response that has neither pending nor completed orders;
                    // then the see-all link below shows too.
                    Text(text = stringResource(R.string.profile_no_orders), style = MaterialTheme.typography.bodyMedium)
                    Text(
                        text = stringResource(R.string.profile_find_food),
                        modifier = Modifier.clickable(onClick = onFindFood).padding(vertical = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            // Keyed on the response alone, not on the branch above, so see-all shows whenever
            // there is a response.
            if (response != null) {
                Text(
                    text = stringResource(R.string.profile_see_all_orders),
                    modifier = Modifier.clickable(onClick = onSeeAll).padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }

    @Composable
    private fun OrderRow(order: Order, onOrderClick: (Any?, Any?) -> Unit) {
        // The whole card is the tap target, with its padding on top.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickable { onOrderClick(order.orderId, order.orderType) },
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(text = order.storeNameAndBranch, style = MaterialTheme.typography.titleSmall)
                // A null item name leaves out that line instead of showing an empty one.
                order.itemName?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                // The quantity fills the placeholder of the quantity string resource.
                Text(text = stringResource(R.string.profile_order_quantity, order.quantity), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
