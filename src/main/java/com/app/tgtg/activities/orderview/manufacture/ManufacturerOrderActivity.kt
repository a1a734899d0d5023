package com.app.tgtg.activities.orderview.manufacture

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.core.getLocalTime
import app.di.BaseApplication
import app.order.ui.stateLabel
import app.ui.compose.ComposableContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import orders.OrderRepository

/**
 * A manufacturer order (extra ORDERID, an OrderId or its text), as the server has it: its item, store, state
 * and pickup.
 */
class ManufacturerOrderActivity : BaseActivity() {

    private val order = MutableStateFlow<Order?>(null)
    private val failed = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orders = (application as BaseApplication).appComponent.orderRepositoryProvider.get() as OrderRepository
        // An OrderId, or its text as the start command gives it.
        val orderId = when (val id = intent.extras?.get("ORDERID")) {
            is OrderId -> id.value
            is String -> id
            else -> null
        }
        if (orderId == null) failed.value = true
        else lifecycleScope.launch {
            orders.getOrder(orderId, false).onSuccess { order.value = it }.onFailure { failed.value = true }
        }
        setupContent()
        setContent {
            ComposableContent(this) {
                val shown by order.collectAsState()
                val error by failed.collectAsState()
                Column(Modifier.fillMaxSize()) {
                    ParcelUtils.headerBar(AppColors.primary, R.string.manufacturer_order_title) { onBackPressedDispatcher.onBackPressed() }
                    val current = shown
                    Column(Modifier.padding(16.dp)) {
                        when {
                            current != null -> {
                                Text(current.itemName.orEmpty(), style = AppTypography.bodyStyle)
                                Text(current.storeName.orEmpty(), style = AppTypography.labelStyle)
                                Text(stringResource(R.string.order_screen_state, stringResource(stateLabel(current.state))), style = AppTypography.labelStyle)
                                current.pickupInterval?.let {
                                    Text(stringResource(R.string.order_screen_pickup, getLocalTime(it.intervalStart), getLocalTime(it.intervalEnd)), style = AppTypography.labelStyle)
                                }
                            }
                            error -> Text(stringResource(R.string.server_error), style = AppTypography.labelStyle)
                            else -> ParcelUtils.Loader(Modifier)
                        }
                    }
                }
            }
        }
    }
}
