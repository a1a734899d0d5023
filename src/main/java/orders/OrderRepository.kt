package orders

import app.api.ApiService
import app.order.room.OrderDao

/**
 * The user's orders: read from the server and kept in the local database.
 */
class OrderRepository(
    private val apiService: ApiService,
    private val orderDao: OrderDao,
)
