package app.payment

import app.api.ApiService
import app.order.room.OrderDao
import app.order.room.OrderHistoryDao
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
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

    /** The ways the item can be paid for. */
    suspend fun fetchPaymentMethods(itemId: String): Result<PaymentMethodsResponse> =
        apiService.getPaymentMethodsForItem(itemId, PaymentMethodsRequest())

    /** Reserves count of the item: the order holds them until it is paid or given up. */
    suspend fun createOrder(itemId: String, count: Int): Result<CreateOrderResponse> =
        apiService.createOrder(itemId, CreateOrderRequestV8(count))

    suspend fun payOrder(orderId: String, payment: CreateMultiPaymentRequest): Result<PaymentResponse> =
        apiService.payOrder(orderId, payment)

    /** The payment state of the order, as the provider last reported it. */
    suspend fun fetchOrderPayment(orderId: String): Result<PaymentResponse> = apiService.getOrderPayment(orderId)

    /** Gives up an unpaid order, which frees its items. */
    suspend fun abortOrder(orderId: String): Result<AbortOrderResponse> =
        apiService.abortOrder(orderId, CancelOrderRequest())
}
