package app.order.actions

/**
 * The first refresh of the order the screen was opened for, run when OrderStatusViewModel is
 * created.
 */
class OrderStatusStartJob(private val viewModel: OrderStatusViewModel) {

    suspend fun run() {
        viewModel.refreshOrder(viewModel.savedStateHandle.get<String>("orderId"))
    }
}
