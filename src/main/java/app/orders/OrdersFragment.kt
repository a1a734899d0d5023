/*
 * Lists the user's orders in Compose, drawing them from an OrderRepositoryImpl shared with the
 * host activity. onResume asks the repository to load, and OrderList collects its orders and
 * failed flows. From those two values it shows an error, a loader, an empty text or a row per
 * order. A row's tap goes through open, which hands off either to Navigator or to ScreenContent.
 * Because the view model belongs to the activity, its last list outlives this fragment's view.
 */
package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.navigation.Navigator
import app.ui.compose.ComposableContent
import app.ui.screens.ScreenContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import orderhistory.OrderRepositoryImpl
import pricing.PriceFormatter

/**
 * The list of all the user's orders (the profile's "see all orders", in OrderListActivity); a tap
 * on one opens its order screen (ScreenContent id 26).
 */
class OrdersFragment : Fragment() {

    /**
     * Scoped to the host activity, so any fragment there asking activityViewModels for this type
     * gets the same orders and failed state.
     */
    val viewModel: OrderRepositoryImpl by activityViewModels()

    /**
     * Lazy, since requireActivity throws before the fragment is attached; it is first read in
     * open, from a tap.
     */
    val navigator by lazy { Navigator(requireActivity()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ComposableContent(requireActivity()) { OrderList() } }
        }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so an order changed on its own screen shows its new state.
        viewModel.loadOrders()
    }

    @Composable
    private fun OrderList() {
        // Null orders means nothing has loaded yet.
        val orders by viewModel.orders.collectAsState()
        // The failed flag only shows when no list is held, so a failed reload keeps the rows
        // already on screen.
        val failed by viewModel.failed.collectAsState()
        Column(Modifier.fillMaxSize()) {
            ParcelUtils.headerBar(AppColors.primary, R.string.order_list_title) { requireActivity().onBackPressedDispatcher.onBackPressed() }
            // Copied into a local so the later branches can smart cast it to non-null, which a
            // delegated property does not allow.
            val list = orders
            when {
                list == null && failed -> Text(stringResource(R.string.server_error), Modifier.padding(16.dp), style = AppTypography.labelStyle)
                list == null -> ParcelUtils.Loader(Modifier.padding(16.dp))
                list.isEmpty() -> Text(stringResource(R.string.profile_no_orders), Modifier.padding(16.dp), style = AppTypography.labelStyle)
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Keyed by orderId so rows keep their identity across reloads; two orders
                    // sharing an id would make LazyColumn throw on the duplicate key.
                    items(list, key = { it.orderId }) { order -> OrderRow(order) }
                }
            }
        }
    }

    @Composable
    private fun OrderRow(order: Order) {
        Card(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { open(order) },
        ) {
            Column(Modifier.padding(12.dp)) {
                Text(order.storeNameAndBranch, style = AppTypography.bodyStyle)
                // With a null itemName the line is left out, so rows can differ in height.
                order.itemName?.let { Text(it, style = AppTypography.labelStyle) }
                Text(stringResource(R.string.profile_order_quantity, order.quantity), style = AppTypography.labelStyle)
                Text(PriceFormatter.formatPrice(order.totalPrice, 1), style = AppTypography.labelStyle)
            }
        }
    }

    /** An invitation's order opens by the invitation; any other by its id and type (a shop's bag for a type not listed). */
    private fun open(order: Order) {
        // The invitation wins: such an order goes through Navigator even when it also has an id
        // and type.
        if (order.invitationId != null) {
            navigator.showOrder(invitationId = order.invitationId, orderType = order.orderType)
        } else {
            // Names must match exactly, so a type string with no enum entry of that name, such as
            // a lower-case spelling, falls back to MAGIC_BAG.
            val type = OrderType.entries.firstOrNull { it.name == order.orderType } ?: OrderType.MAGIC_BAG
            ScreenContent(this, 26).invoke(OrderId(order.orderId), type)
        }
    }
}
