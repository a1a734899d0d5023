/*
 * Marks the current order ACTIVE, saves it, pushes it through orderFlow and applyOrder, then
 * signals the refresh and stops loading; without an order it returns before any of this.
 */
package app.order.actions

import com.app.tgtg.model.remote.order.OrderState

internal class OrderRefreshLoader(
    private val viewModel: InvitationViewModel,
) {
    suspend operator fun invoke() {
        val order = viewModel.orderState.value?.copy(state = OrderState.ACTIVE) ?: return
        viewModel.database.orderDao.saveOrder(order)
        viewModel.orderFlow.emit(order)
        viewModel.applyOrder(order)
        viewModel.orderRefreshed.emit(true)
        viewModel.loading.emit(false)
    }
}
