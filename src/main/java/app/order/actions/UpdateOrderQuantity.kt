/*
 * Emits the current order copied with the new quantity and with the cart-send flags set.
 */
package app.order.actions

import com.app.tgtg.model.remote.order.Order

suspend fun updateOrderQuantity(viewModel: OrderViewModel, quantity: Int) {
  viewModel.run {
    // A null current order makes newOrder null, and that null is still emitted.
    val newOrder = orderState.value?.copy(
      isAddingCartSend = true,
      isAddingCartFailed = false,
      orderItemCount = quantity
    )
    orderFlow.emit(newOrder)
  }
}
