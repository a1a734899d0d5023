package manufacturer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.PaymentRepository
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.launch
import payment.PaymentFragment
import payment.PaymentOutcome
import payment.PaymentResumeData
import app.config.SettingsStore
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The payment of an item: the ways it can be paid for, then an order reserved for it and paid
 * through the provider. The sheet's arguments (item id, return URL) come in savedStateHandle.
 */
class AnalyticsTracker(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val paymentRepository: PaymentRepository,
    val userRepository2: UserRepository,
) : ViewModel() {

    val paymentMethods = MutableLiveData<List<PaymentMethods>>()
    val outcome = MutableLiveData<PaymentOutcome>()

    /** The order reserved for this payment, until it is paid or given up. */
    var orderId: String? = null

    private fun itemId(): String = savedStateHandle.get<String>(PaymentFragment.ITEM_ID)!!

    fun loadPaymentMethods() {
        viewModelScope.launch {
            paymentRepository.fetchPaymentMethods(itemId())
                .onSuccess { paymentMethods.value = it.paymentMethods }
                .onFailure { outcome.value = PaymentOutcome.FAILED }
        }
    }

    /** Reserves the item (once) and pays for it with method. */
    fun proceed(method: PaymentMethods) {
        outcome.value = PaymentOutcome.PROCESSING
        viewModelScope.launch {
            val reserved = orderId ?: paymentRepository.createOrder(itemId(), 1).getOrElse {
                outcome.value = PaymentOutcome.FAILED
                return@launch
            }.let { created ->
                if (created.state != CreateOrderResponse.CreateOrderState.SUCCESS || created.orderId == null) {
                    outcome.value = PaymentOutcome.SOLD_OUT
                    return@launch
                }
                // A free item's order is placed as it is created: there is nothing to pay.
                if (created.order?.state == "ACTIVE") {
                    orderId = created.orderId
                    outcome.value = PaymentOutcome.PAID
                    return@launch
                }
                created.orderId
            }
            orderId = reserved
            SettingsStore.savePaymentResumeData(
                PaymentResumeData(
                    paymentMethods.value,
                    savedStateHandle.get<String>(PaymentFragment.RETURN_URL),
                    savedStateHandle.get<Boolean>(PaymentFragment.IS_DONATION) ?: false,
                    itemId(),
                )
            )
            val payment = CreateMultiPaymentRequest.Payment(
                PaymentProvider.ADYEN,
                method.type,
                savedStateHandle.get<String>(PaymentFragment.RETURN_URL),
            )
            paymentRepository.payOrder(reserved, CreateMultiPaymentRequest(payment))
                .onSuccess { onPaymentState(reserved, it) }
                .onFailure { outcome.value = PaymentOutcome.FAILED }
        }
    }

    /** Asks the server how the provider ended the pending order's payment (after a step it asked for). */
    fun checkPayment() {
        val reserved = orderId ?: return
        viewModelScope.launch {
            paymentRepository.fetchOrderPayment(reserved)
                .onSuccess { onPaymentState(reserved, it) }
                .onFailure { outcome.value = PaymentOutcome.FAILED }
        }
    }

    /** A refused payment gives the order up, so its items are free again and another try reserves anew. */
    private suspend fun onPaymentState(reserved: String, response: PaymentResponse) {
        // The payment has ended one way or the other: there is nothing left to resume.
        SettingsStore.reset()
        if (response.state == PaymentResponse.PaymentResponseState.AUTHORIZED) {
            outcome.value = PaymentOutcome.PAID
        } else {
            paymentRepository.abortOrder(reserved)
            orderId = null
            outcome.value = PaymentOutcome.REFUSED
        }
    }
}
