package orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.order.room.OrderDao
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The order list's view model: all of the user's orders from the server, each kept in the local
 * store too, as the single orders read are.
 */
class OrderRepositoryImpl(
    val apiService: ApiService,
    val orderDao: OrderDao,
) : ViewModel() {

    // Null until the list has loaded.
    private val _orders = MutableStateFlow<List<Order>?>(null)
    val orders: StateFlow<List<Order>?> = _orders

    // The last load failed.
    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed

    fun loadOrders() {
        viewModelScope.launch {
            apiService.listOrders(ListOrdersRequest())
                .onSuccess { result ->
                    result.orders.forEach { orderDao.saveOrder(it) }
                    _failed.value = false
                    _orders.value = result.orders
                }
                .onFailure { _failed.value = true }
        }
    }

    companion object {
        // Read by app.badge.ui.BadgeCallbackDispatcher's fallback, which so loads this class first.
        @JvmField val stable = 0
    }
}
