package app.payment

import app.api.ApiService
import app.order.room.OrderDao
import app.order.room.OrderHistoryDao
import tracking.EventTrackingManager

/**
 * Pays for orders at the server and keeps the stored orders in step.
 */
class PaymentRepository(
    val orderDao: OrderDao,
    val orderHistoryDao: OrderHistoryDao,
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
)
