/*
 * Refreshes an order through the repository by its id, then emits the order and its state, or
 * emits the error.
 */
package app.order.actions

import com.app.tgtg.model.remote.order.Order

suspend fun updateOrderState(viewModel: OrderViewModel, order: Order) {
    // Each outcome sets loadingFlow back to false.
    viewModel.loadingFlow.emit(true)
    viewModel.repository.refreshOrder(order.orderId)
        .onSuccess {
            viewModel.orderFlow.emit(it)
            viewModel.orderStateFlow.emit(it.state)
            viewModel.loadingFlow.emit(false)
        }
        .onFailure {
            viewModel.errorFlow.emit(it)
            viewModel.loadingFlow.emit(false)
        }
}
