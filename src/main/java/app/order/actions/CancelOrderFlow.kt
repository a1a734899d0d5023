/*
 * Cancels an order through the repository and reacts to the returned cancel state, with isLoading
 * set true before the work and false after it. On success the order is cleared, its calendar event
 * removed, and it is deleted and marked cancelled in both the flow and the local store, then two
 * analytics events are sent. The already-cancelled and deadline states clear the order and emit a
 * failure event.
 */
package app.order.actions

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import app.core.CalendarHelper
import app.order.events.OrderEvent
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

suspend fun cancelOrderFlow(viewModel: OrderViewModel, order: Order) {
  viewModel.isLoading.emit(true)
  val result = viewModel.orderRepository.cancelOrder(order.orderId)
  when (result) {
    // A null result changes nothing but the loading flag.
    null -> {}
    CancelOrderState.ALREADY_CANCELLED -> {
      viewModel.clearOrder(order.orderId)

      viewModel.events.emit(
        OrderEvent("CANCEL_FAILED_ALREADY_CANCELLED", null, null)
      )
    }
    CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
      viewModel.clearOrder(order.orderId)

      viewModel.events.emit(
        OrderEvent("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null)
      )
    }
    CancelOrderState.SUCCESS -> {
      viewModel.clearOrder(order.orderId)

      CalendarHelper.removeCalendarEvent(viewModel.orderRepository.context, order.calendarEventId)

      viewModel.orderRepository.deleteOrder(order.orderId, 0)
      viewModel.orderStateFlow.emit(OrderState.CANCELLED)
      viewModel.orderDao.updateState(OrderState.CANCELLED, order.orderId)

      viewModel.track(
        screen = AnalyticsScreen.OTHER_PURCHASE_CANCELLED,
        params = hashMapOf(
          AnalyticsParam.ITEM_ID to order.itemId,
          AnalyticsParam.STORE_ID to order.storeId,
          AnalyticsParam.ITEM_TYPE to order.orderTypeMappedToItemTypeForTracking()
        )
      )
      viewModel.track(
        screen = AnalyticsScreen.CORE_PURCHASE_CANCELLED,
        params = hashMapOf(
          AnalyticsParam.STORE_NAME to order.storeNameAndBranch
        )
      )
    }
    else -> {
      // Any other state emits an Exception on the same events stream instead of an OrderEvent.
      viewModel.events.emit(Exception("OrderId is null"))
      viewModel.clearOrder(order.orderId)
    }
  }
  // Every branch that returns normally reaches this line, so loading is reset after each handled
  // state.
  viewModel.isLoading.emit(false)
}
