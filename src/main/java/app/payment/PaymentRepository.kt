package app.payment

import app.api.ApiService
import app.order.room.OrderDao
import app.order.room.OrderHistoryDao
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import tracking.EventTrackingManager

/**
 * Pays for orders at the server and keeps the stored orders in step.
 */
class PaymentRepository(
    val orderDao: OrderDao,
    val orderHistoryDao: OrderHistoryDao,
    val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
) {

    /** The user's saved payment methods, from the server. */
    suspend fun fetchPaymentMethods(): Result<SavedPaymentMethodsResponse> = apiService.getSavedPaymentMethods()

    suspend fun fetch(): Result<SavedPaymentMethodsResponse> = fetchPaymentMethods()
}
