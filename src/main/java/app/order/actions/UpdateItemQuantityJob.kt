/*
 * Passes the item id and quantity straight to the repository; nothing is emitted.
 */
package app.order.actions


suspend fun updateItemQuantity(viewModel: OrderViewModel, itemId: String, quantity: Int) {
    viewModel.repository.updateItemQuantity(itemId, quantity)
}
