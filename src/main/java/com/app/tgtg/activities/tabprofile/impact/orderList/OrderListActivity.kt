package com.app.tgtg.activities.tabprofile.impact.orderList

import accountdetails.ScreenAction
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.Navigator
import app.ui.compose.ComposableContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import orderhistory.OrderRepositoryImpl
import pricing.PriceFormatter

/**
 * The list of all the user's orders (the profile's "see all orders"); a tap on one opens its
 * order screen.
 */
class OrderListActivity : BaseActivity() {

    val viewModel: OrderRepositoryImpl by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 14 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 14))
        setupContent()
        setContent {
            ComposableContent(this) {
                OrderList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so an order changed on its own screen shows its new state.
        viewModel.loadOrders()
    }

    @Composable
    private fun OrderList() {
        val orders by viewModel.orders.collectAsState()
        val failed by viewModel.failed.collectAsState()
        Column(Modifier.fillMaxSize()) {
            ParcelUtils.headerBar(AppColors.primary, R.string.order_list_title) { onBackPressedDispatcher.onBackPressed() }
            val list = orders
            when {
                list == null && failed -> Text(stringResource(R.string.server_error), Modifier.padding(16.dp), style = AppTypography.labelStyle)
                list == null -> ParcelUtils.Loader(Modifier.padding(16.dp))
                list.isEmpty() -> Text(stringResource(R.string.profile_no_orders), Modifier.padding(16.dp), style = AppTypography.labelStyle)
                else -> LazyColumn(Modifier.fillMaxSize()) {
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
                order.itemName?.let { Text(it, style = AppTypography.labelStyle) }
                Text(stringResource(R.string.profile_order_quantity, order.quantity), style = AppTypography.labelStyle)
                Text(PriceFormatter.formatPrice(order.totalPrice, 1), style = AppTypography.labelStyle)
            }
        }
    }

    /** An invitation's order opens by the invitation; any other by its id. */
    private fun open(order: Order) {
        val navigator = Navigator(this)
        if (order.invitationId != null) {
            navigator.showOrder(invitationId = order.invitationId, orderType = order.orderType)
        } else {
            navigator.showOrder(orderId = order.orderId, orderType = order.orderType)
        }
    }
}
