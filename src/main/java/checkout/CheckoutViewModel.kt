/*
 * Decodes a checkout's item once, at construction, from the JSON under CheckoutDialogs.ITEM; a
 * missing argument throws there. A sheet registered through registerCallback can be moved on to
 * payment by proceed.
 */
package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.AnalyticsScreen
import checkoutdata.UserRepositoryAdapter
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.json.Json
import repository.UserRepository
import tracking.EventTrackingManager

class CheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val userRepositoryAdapter: UserRepositoryAdapter,
) : ViewModel() {

    /** The item being checked out, from the checkout sheet's arguments. */
    val item: BasicItem = Json.decodeFromString(BasicItem.serializer(), savedStateHandle.get<String>(CheckoutDialogs.ITEM)!!)

    /** The checkout that proceed() takes on to the payment, once. */
    private var checkout: CheckoutDialogs? = null

    /**
     * Forwards the event and params unchanged to the tracker.
     */
    fun trackEvent(event: AnalyticsScreen, params: Map<*, *>?) = eventTrackingManager.trackEvent(event, params)

    /**
     * Never returns null, because item is set in the constructor.
     */
    fun currentItem(): BasicItem? = item

    /**
     * Replaces any sheet registered earlier; must come before proceed.
     */
    fun registerCallback(checkout: CheckoutDialogs) {
        this.checkout = checkout
    }

    /**
     * Proceeds at most once per registration; without a registered sheet it does nothing.
     */
    fun proceed() {
        checkout?.proceedToPayment()
        checkout = null
    }
}
