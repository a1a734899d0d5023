/*
 * Fetches an order by id and marks it NOT_COLLECTED, with loadingFlow set true before the call and
 * false again on either outcome; a failure is sent to errorFlow.
 */
package app.order.actions

import app.util.ParcelUtils
import com.app.tgtg.model.remote.order.OrderState

suspend fun fetchOrder(viewModel: OrderViewModel, orderId: String) {
    viewModel.loadingFlow.emit(true)
    viewModel.orderApi.getOrder(orderId)
        .onSuccess {
            ParcelUtils.syncOrderAlt(
                viewModel.repository.converters,
                orderId,
                OrderState.NOT_COLLECTED,
                false
            )
            // The fetched order is not emitted here; the current orderState value is copied with
            // its state changed, or null is emitted if there is none.
            viewModel.orderFlow.emit(viewModel.orderState.value?.copy(state = OrderState.NOT_COLLECTED))
            viewModel.orderStateFlow.emit(OrderState.NOT_COLLECTED)
            viewModel.loadingFlow.emit(false)
        }
        .onFailure {
            viewModel.errorFlow.emit(it)
            viewModel.loadingFlow.emit(false)
        }
}
