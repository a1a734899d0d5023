/*
 * Fetches one order from the remote API and hands it to the owning OrderViewModel, either marking
 * it as delegated for collection or refreshing it in place, depending on collectionArg. Success
 * publishes the order to orderFlow before applyOrder runs; failure goes to unauthorizedFlow or
 * errorFlow.
 */
package app.order.actions

import analytics.AnalyticsScreen
import app.network.ApiException
import app.order.room.OrderDaoImpl
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.delay

class OrderCollectionJob(private val owner: OrderViewModel, private val orderIdArg: String, private val collectionArg: Boolean) {
    suspend fun run() {
        val viewModel = owner
        viewModel.isLoading.value = true
        val orderResult = viewModel.orderApi.getOrder(orderIdArg)
        orderResult.getOrNull()?.let { remoteOrder ->
            val existingOrder = (viewModel.orderRepository.orderDao as OrderDaoImpl).findOrder(remoteOrder.orderId)
            var orderToApply = remoteOrder
            if (collectionArg) {
                viewModel.eventFlow.value = TrackEventListener
                val updatedOrder = remoteOrder.copy(state = OrderState.COLLECTION_DELEGATED)
                // Calendar sync is requested when either experiment flag is on.
                val shouldSync = viewModel.experimentManager.isFeatureA() || viewModel.experimentManager.isFeatureB()
                updatedOrder.calendarEventId = viewModel.orderRepository.saveCalendarEvent(
                    updatedOrder,
                    shouldSync
                )
                viewModel.orderFlow.value = updatedOrder
                orderToApply = updatedOrder
                // isLoading stays true and applyOrder waits through these two seconds between the
                // two eventFlow values.
                delay(2000L)
                viewModel.eventFlow.value = ItemViewModelImpressions
            } else {
                // A stored order with calendarEventId 42 keeps 42 here; with no stored order the
                // id becomes 0.
                remoteOrder.calendarEventId = existingOrder?.calendarEventId ?: 0
                viewModel.orderFlow.value = remoteOrder
            }
            viewModel.applyOrder(orderToApply)
            viewModel.isLoading.value = false
        }
        orderResult.exceptionOrNull()?.let { error ->
            if (error is ApiException && error.errorCode == "UNAUTHORIZED") {
                viewModel.unauthorizedFlow.value = true
                viewModel.trackScreen(AnalyticsScreen.SCREEN_ERROR_INVITATION_RECEIVED, null)
                viewModel.isLoading.value = false
            } else {
                viewModel.errorFlow.emit(error)
                viewModel.isLoading.value = false
            }
        }
    }
}
