package viewmodel

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.di.BaseApplication
import app.ui.event.SingleEvent
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import kotlinx.coroutines.launch
import orders.OrderRepository
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The charity order screen's order: the one whose id the screen was started with (extra ORDERID,
 * an OrderId or its text), read from the server, refreshed, cancelled; failures are sent once
 * each as events. The repositories are the app graph's.
 */
class CharityOrderViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val component = (application as BaseApplication).appComponent
    val orderRepository = component.orderRepositoryProvider.get() as OrderRepository
    val userManager = component.userRepositoryProvider.get() as UserRepository
    private val apiService = component.apiServiceProvider.get() as ApiService
    private val eventTrackingManager = component.eventTrackingManagerProvider.get() as EventTrackingManager

    val orderState = MutableLiveData<Order>()
    // Where a collected order's pickup document is, once the server has made it.
    val pickupDocumentUrl = MutableLiveData<String>()
    private val events = MutableLiveData<SingleEvent<Throwable>>()

    fun events(): LiveData<SingleEvent<Throwable>> = events

    fun currentOrderId(): String? =
        when (val orderId = savedStateHandle.get<Any>("ORDERID")) {
            is OrderId -> orderId.value
            is String -> orderId
            else -> null
        }

    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            orderRepository.getOrder(orderId, false)
                .onSuccess {
                    orderState.value = it
                    // Kept for the home screen's cancel popup (PopupManager).
                    orderRepository.orderDao.fetchBriefOrder(BriefOrder.orderToBriefOrder(userManager.user.userId, it))
                    if (it.state == OrderState.COLLECTED && it.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                        apiService.getCharityPickupDocument(orderId).onSuccess { r -> r.url?.let { url -> pickupDocumentUrl.value = url } }
                            .onFailure { e -> events.value = SingleEvent(e) }
                    }
                }
                .onFailure { events.value = SingleEvent(it) }
        }
    }

    fun refreshOrder() {
        currentOrderId()?.let { loadOrder(it) }
    }

    /** Cancels the order on the server, then shows it as the server now has it. */
    fun cancelOrder() {
        val orderId = currentOrderId() ?: return
        viewModelScope.launch {
            apiService.cancelOrder(orderId, CancelOrderRequest())
                .onSuccess { loadOrder(orderId) }
                .onFailure { events.value = SingleEvent(it) }
        }
    }

    /** Saves the name the user collects charity orders under. */
    fun updateName(name: String) {
        userManager.user.name = name
        viewModelScope.launch {
            userManager.updateUser().onFailure { events.value = SingleEvent(it) }
        }
    }

    fun trackEvent(screen: AnalyticsScreen, params: HashMap<AnalyticsParam, Any?>) {
        eventTrackingManager.trackEvent(screen, params)
    }
}
