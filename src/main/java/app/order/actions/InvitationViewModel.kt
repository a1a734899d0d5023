package app.order.actions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsScreen
import app.config.SettingsStore
import app.core.ExperimentManager
import app.core.ItemViewUtils
import app.coroutine.OrderApi
import app.coroutine.RewardsStore
import app.order.room.OrderItemDao
import app.order.room.OrderStatusDao
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import coupons.CouponRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import orders.OrderRepository
import pricing.PriceRepository
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The surprise-bag order screen's view model (the order actions name it OrderViewModel too): the
 * order the screen was opened for (ORDERID, or the invitation it came by), its state as the server
 * changes it (cancel, collect), and the invitation to collect it that its owner sends a friend.
 */
class InvitationViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val orderApi: OrderApi,
    val rewardsStore: RewardsStore,
    val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
    val couponRepository: CouponRepository,
    val favoriteDao: OrderStatusDao,
    val cartDao: OrderItemDao,
    val priceRepository: PriceRepository,
) : ViewModel() {

    // The order shown; the actions read and set it under each of these names.
    val orderFlow = MutableStateFlow<Order?>(null)
    val order: MutableStateFlow<Order?> get() = orderFlow
    val orderState: MutableStateFlow<Order?> get() = orderFlow
    val donationState: MutableStateFlow<Order?> get() = orderFlow

    // A state the order has just reached here (cancelled, collected, not collected).
    val orderStateFlow = MutableSharedFlow<OrderState>(extraBufferCapacity = 8)
    val redeemState = MutableStateFlow<OrderState?>(null)
    val stateHolder: Flow<OrderState?> = merge(orderStateFlow, redeemState)

    // The order's current state, for the screen.
    val status = MutableStateFlow<OrderState?>(null)

    // Loading, under the names the actions use.
    val loading = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean> get() = loading
    val loadingFlow: MutableStateFlow<Boolean> get() = loading

    // The last error or event the screen should tell of: a Throwable, an OrderEvent or a UiEvent.
    val eventFlow = MutableStateFlow<Any?>(null)
    val events: MutableStateFlow<Any?> get() = eventFlow
    val errors: MutableStateFlow<Any?> get() = eventFlow
    val errorFlow: MutableStateFlow<Any?> get() = eventFlow

    // Shown a while after a collect that added loyalty stamps.
    val isVisible = MutableStateFlow(false)
    val unauthorizedFlow = MutableStateFlow(false)
    val rewardFlow = MutableSharedFlow<SpecialReward>(extraBufferCapacity = 1)
    val done = MutableStateFlow(false)

    // The invitation an invitation link brought the user (the screen's "item" while no order is open).
    val invitationReceived = MutableStateFlow<InvitationFromDeeplinkResponse?>(null)
    val invitationResponse: MutableStateFlow<InvitationFromDeeplinkResponse?> get() = invitationReceived
    val item: MutableStateFlow<InvitationFromDeeplinkResponse?> get() = invitationReceived
    val invitationUnavailable = MutableStateFlow(false)
    val regionNotFound = MutableStateFlow(false)
    val orderRefreshed = MutableStateFlow(false)
    var invitationPromptPending = true
    var invitationNoticePending = true

    val notificationsEnabled = MutableStateFlow(false)
    val calendarPermissionGranted = MutableStateFlow(false)

    var isRedeemedByUser = false
    var loyaltyStampsSet = false

    // The screen shows an order that came by an invitation (its recipient collects it): set once
    // the order is loaded by the invitation (InvitationRecipientLoader); its sender's link loads the
    // sender's own order.
    var isInvitationFlow = false

    // A rating notification opened the screen (it then asks for the order's rating).
    val fromRatingNotification: Boolean
        get() = savedStateHandle.get<Any>("from_rating_notification").let { it == true || it == "true" }

    // The services the actions reach, under the names they use.
    val orderDao get() = orderRepository.orderDao
    val converters get() = orderRepository.converters
    val database: OrderRepository get() = orderRepository
    val repository: OrderRepository get() = orderRepository
    val orderCache: OrderRepository get() = orderRepository
    val api: OrderApi get() = orderApi
    val userSession: UserRepository get() = userRepository
    val userManager: UserRepository get() = userRepository
    val eventTracking: EventTrackingManager get() = eventTrackingManager

    // The app's preferences data store, under the names the actions use.
    val dataStore: DataStore<Preferences> get() = SettingsStore.dataStore
    val dataSource: DataStore<Preferences> get() = SettingsStore.dataStore

    /** The order id the screen was opened with (an OrderId, or its text). */
    fun orderIdArgument(): String? = when (val id = savedStateHandle.get<Any>("ORDERID")) {
        is OrderId -> id.value
        is String -> id
        else -> null
    }

    /** Loads the screen's order (by its id, by the invitation, or by the invitation link). */
    fun start() {
        val orderId = orderIdArgument()
        val invitationId = savedStateHandle.get<String>("invitationId")
        val deeplinkId = savedStateHandle.get<String>("invitationFromDeeplink")
        viewModelScope.launch {
            when {
                orderId != null -> OrderLoadJob(this@InvitationViewModel, orderId).run()
                invitationId != null -> InvitationRecipientLoader(this@InvitationViewModel, invitationId, false)()
                deeplinkId != null -> InvitationFromDeeplinkLoader(this@InvitationViewModel, deeplinkId)()
                else -> OrderIdErrorEmitter(this@InvitationViewModel)()
            }
        }
    }

    /** Loads the order again from the server when the device is online. */
    fun retry(context: Context) {
        if (ItemViewUtils.isOnline(context)) {
            orderFlow.value?.orderId?.let { openOrder(it) } ?: start()
        }
    }

    /** Opens the order with this id in the screen. */
    fun openOrder(orderId: String) {
        viewModelScope.launch { OrderLoadJob(this@InvitationViewModel, orderId).run() }
    }

    /** The screen's order becomes [order]. */
    fun applyOrder(order: Order) {
        orderFlow.value = order
        status.value = order.state
    }

    /**
     * Drops the screen's copy of the order once the server has answered a cancel: loads it again
     * (its brief too, which tells the home screen's refund popup how the money comes back).
     */
    fun clearOrder(orderId: String) {
        openOrder(orderId)
    }

    /** Cancels the screen's order at the server. */
    fun cancel() {
        val current = orderFlow.value ?: return
        viewModelScope.launch { cancelOrderFlow(this@InvitationViewModel, current) }
    }

    /** Collects (redeems) the screen's order; method names how (a slide or a tap). */
    fun collect(method: String) {
        val current = orderFlow.value ?: return
        viewModelScope.launch { collectOrderCoroutine(this@InvitationViewModel, current.orderId, false, method) }
    }

    /** Claims the special reward the collected order earned; rewardFlow hands it on. */
    fun claimSpecialReward(orderId: String) {
        viewModelScope.launch { fetchSpecialReward(this@InvitationViewModel, orderId) }
    }

    /** Whether the user collects their own order or one a friend invited them to collect. */
    fun collectionType(): String = if (isInvitationFlow) "INVITATION" else "OWN"

    /** Sends (or enables again) the invitation to collect the screen's order. */
    suspend fun sendInvitation() {
        val current = orderFlow.value ?: return
        loading.value = true
        orderApi.sendInvitation(current.orderId)
            .onSuccess { invitation ->
                val updated = current.copy(invitationId = invitation.id)
                orderDao.saveOrder(updated)
                applyOrder(updated)
            }
            .onFailure { eventFlow.value = it }
        loading.value = false
    }

    fun track(screen: AnalyticsScreen, params: Map<*, *>?) {
        eventTrackingManager.trackEvent(screen, params)
    }

    fun trackEvent(screen: AnalyticsScreen, params: Map<*, *>?) = track(screen, params)

    fun trackScreen(screen: AnalyticsScreen, params: Map<*, *>?) = track(screen, params)

    fun logEvent(name: String) {
        eventTrackingManager.trackEvent(AnalyticsScreen.SCREEN_ORDER, mapOf("event" to name))
    }
}
