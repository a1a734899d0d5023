package config

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import app.postpurchase.TrackEventListener
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import orders.OrderRepository
import postpurchase.CloseClickListener
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The post-purchase flow, shared by PostPurchaseActivity and its screens. The activity is started
 * with the extras ORDER_ID, ITEM_ID, QUANTITY, IS_CHARITY, IS_DONATION, IS_MAGIC_BAG, SHARING_URL
 * and MANUFACTURER_ID (all optional); once the success screen is done, the prompts follow one by one
 * on navigationStateFlow, each moved past with navigateNext (or the screen's own finish).
 */
class ConfigProvider(
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val orderRepository: OrderRepository,
    val experimentManager: ExperimentManager,
    val userRepository: UserRepository,
) : ViewModel(), CloseClickListener {

    /** The same state, under the name the success screens read it by. */
    val savedState: SavedStateHandle
        get() = savedStateHandle

    /** The signed-in user, whose phone number and e-mail decide those prompts. */
    val user: UserData
        get() = userRepository.currentUser()

    private val steps = Channel<TrackEventListener>(Channel.UNLIMITED)
    val navigationStateFlow: Flow<TrackEventListener> = steps.receiveAsFlow()

    /** The step last handed out, or null before the first. */
    var currentStep: TrackEventListener? = null
        private set

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /** The purchase came with a manufacturer's item to open at the end. */
    val hasManufacturer: Boolean
        get() = manufacturerId != null

    val manufacturerId: String?
        get() = savedStateHandle.get<String>("MANUFACTURER_ID")

    /** Extras for the home screen's purchase-complete dialog. */
    val dialogExtras: Bundle
        get() = Bundle().apply { putString("ORDER_ID", orderId()) }

    /**
     * Hands out the next prompt step; with skipRest the flow goes straight to its end. Steps past
     * the end are not handed out.
     */
    fun navigateNext(skipRest: Boolean) {
        val next = if (skipRest) TrackEventListener.DONE
        else TrackEventListener.entries.getOrNull((currentStep?.ordinal ?: -1) + 1) ?: return
        currentStep = next
        steps.trySend(next)
    }

    /** A prompt's own end (its entry saved or skipped): the flow moves on. */
    fun finish(skipRest: Boolean) {
        loadingState.value = false
        navigateNext(skipRest)
    }

    /** The notification explanation is done, the permission given or not. */
    fun completeNotificationStep(enabled: Boolean) {
        navigateNext(false)
    }

    override fun onClose(accepted: Boolean) {
        navigateNext(false)
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun orderId(): String? = savedStateHandle.get<String>("ORDER_ID")

    /** The order the flow follows (its id), as the e-mail step sends it. */
    fun origin(): String? = orderId()

    fun isMagicBag(): Boolean = savedStateHandle.get<Boolean>("IS_MAGIC_BAG") == true

    /** Whether the home screen may show the manufacturer item's completion dialog. */
    fun canShowDialog(): Boolean = savedStateHandle.get<Boolean>("IS_MANUFACTURER_ITEM") == true

    fun trackScreen(screen: AnalyticsScreen) {
        eventTrackingManager.trackScreen(screen)
    }

    /** The prompt's main button (its offer taken up). */
    fun trackPrimaryClick() {
        trackPromptAnswer("Accepted")
    }

    /** The prompt's other button (its offer passed by). */
    fun trackSecondaryClick() {
        trackPromptAnswer("Declined")
    }

    private fun trackPromptAnswer(answer: String) {
        eventTrackingManager.trackEvent(
            AnalyticsScreen.ACTION_POST_PURCHASE_PROMPT,
            mapOf(AnalyticsParam.ANSWER to answer, AnalyticsParam.TYPE to currentStep?.name),
        )
    }
}
