/*
 * Loads an order through the repository, publishes it to orderFlow, starts side work in separate
 * viewModelScope coroutines and then calls applyOrder. Those launches are not awaited, so
 * applyOrder and the loading reset can run before they finish.
 */
package app.order.actions

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.launch

class OrderLoadJob(private val outerViewModel: OrderViewModel, private val orderIdArg: String) {
    suspend fun run() {
        val viewModel = outerViewModel
        viewModel.isLoading.value = true
        val orderResult = viewModel.orderRepository.getOrder(orderIdArg, false)
        orderResult.getOrNull()?.let { orderData ->
            viewModel.orderFlow.value = orderData
            // Only these two collection states trigger the extra collection load.
            if (orderData.state == OrderState.COLLECTION_OFFERED || orderData.state == OrderState.COLLECTION_DELEGATED) {
                viewModel.viewModelScope.launch {
                    loadCollectionOrder(viewModel, orderIdArg)
                }
            }
            if (orderData.state == OrderState.REDEEMED) {
                // A null redeemingUserId, or one equal to the current user's id, gives true; any
                // other id gives false.
                viewModel.isRedeemedByUser = orderData.redeemingUserId == null || orderData.redeemingUserId == viewModel.userSession.currentUser().userId
            }
            val briefOrder = BriefOrder.orderToBriefOrder(
                viewModel.userSession.currentUser().userId,
                orderData,
            )
            viewModel.viewModelScope.launch {
                BriefOrderFetchCoroutine(viewModel, briefOrder)()
            }
            viewModel.applyOrder(orderData)
            viewModel.isLoading.value = false
        }

        orderResult.exceptionOrNull()?.let { error ->
            viewModel.errorFlow.emit(error)
            viewModel.isLoading.value = false
        }
    }
}
