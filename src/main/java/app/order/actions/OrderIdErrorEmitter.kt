/*
 * Emits an "OrderId is null" exception to the view model's errors flow.
 */
package app.order.actions

class OrderIdErrorEmitter(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        val exception = Exception("OrderId is null")
        viewModel.errors.emit(exception)
    }
}
