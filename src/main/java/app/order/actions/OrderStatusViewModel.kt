/*
 * Polls the repository until an order reaches REDEEMED or CANCELLED, then tracks an analytics
 * event and exposes that state. init starts OrderStatusStartJob once per ViewModel. refreshOrder
 * re-fetches every five seconds, and a null id or a failed fetch emits to refreshFlow instead.
 */
package app.order.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import tracking.EventTrackingManager
import orders.OrderRepository
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OrderStatusViewModel(
    private val orderRepository: OrderRepository,
    val savedStateHandle: SavedStateHandle,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    private val orderStateFlow = MutableStateFlow(OrderState.UNKNOWN)
    val orderState = orderStateFlow

    /**
     * With no replay, a value emitted while nothing collects refreshFlow is dropped.
     */
    private val _refreshEvents = MutableSharedFlow<Boolean>()
    val refreshFlow = _refreshEvents.asSharedFlow()

    init {
        viewModelScope.launch { OrderStatusStartJob(this@OrderStatusViewModel).run() }
    }

    suspend fun refreshOrder(orderArgument: String?) {
        if (orderArgument == null) {
            _refreshEvents.emit(true)
            return
        }
        val result = orderRepository.getOrder(orderArgument, false)
        val order = result.getOrNull()
        if (order != null) {
            when (order.state) {
                OrderState.REDEEMED, OrderState.CANCELLED -> {
                    eventTrackingManager.trackEvent(
                        AnalyticsScreen.OTHER_PURCHASE_COLLECTED, mapOf(
                            AnalyticsParam.ITEM_TYPE to order.orderType,
                            AnalyticsParam.PICKUP_WINDOW_START_SECOND to order.pickupInterval?.pickupWindowStartSecond,
                            AnalyticsParam.ORDER_ID to order.orderId,
                        )
                    )
                    // This is set after trackEvent, so collectors see the state only once the
                    // event has been sent.
                    orderStateFlow.value = order.state
                }
                else -> {
                    // Poll again until the order is collected or cancelled.
                    delay(5000L)
                    // Each poll nests a call, so the first call returns only after a terminal
                    // state or a failed fetch. For example, a pending order that is REDEEMED on
                    // the third fetch returns after about ten seconds.
                    refreshOrder(orderArgument)
                }
            }
        }
        if (result.exceptionOrNull() != null) {
            _refreshEvents.emit(true)
        }
    }
}
