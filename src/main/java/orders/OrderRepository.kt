package orders

import app.api.ApiService
import app.order.room.OrderDao
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.Flow

/**
 * The user's orders: read from the server and kept in the local database.
 */
class OrderRepository(
    private val apiService: ApiService,
    private val orderDao: OrderDao,
) {

    /**
     * With fromCache the stored order is returned when there is one; otherwise, and when none is
     * stored, the order is fetched from the server and stored.
     */
    suspend fun getOrder(orderId: String, fromCache: Boolean): Result<Order> {
        if (fromCache) {
            orderDao.findOrder(orderId)?.let { return Result.success(it) }
        }
        return apiService.getOrder(orderId).map { it.order }.onSuccess { orderDao.saveOrder(it) }
    }

    /**
     * The stored orders still to be collected; emits again whenever the stored orders change.
     */
    fun getPendingOrders(): Flow<List<Order>> = orderDao.ordersInState(OrderState.ACTIVE)
}
