/*
 * Sends the typed email for an order from a coroutine in viewModelScope, so the request is
 * cancelled when the view model is cleared.
 */
package app.postpurchase.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import kotlinx.coroutines.launch
import analytics.AnalyticsScreen
import tracking.EventTrackingManager

class EmailPromptViewModel(
    private val eventTrackingManager: EventTrackingManager,
    private val apiService: ApiService,
) : ViewModel() {

    fun confirmEmail(email: String, orderId: String?, nextScreen: () -> Unit, onError: (Throwable) -> Any?) {
        viewModelScope.launch {
            apiService.sendOrderConfirmedEmail(orderId, OrderConfirmedEmailRequest(email))
                .onSuccess {
                    // The accepted event is tracked only on success and before nextScreen runs; a
                    // failure skips tracking and passes the throwable to onError.
                    eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
                    nextScreen()
                }
                .onFailure { onError.invoke(it) }
        }
    }
}
