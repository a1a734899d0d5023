package app.item.holder

import analytics.AnalyticsScreen
import app.config.SettingsStore
import app.payment.PaymentRepository
import tracking.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import data.ItemStateRepository
import kotlinx.coroutines.launch
import payment.PaymentResumeData
import repository.ItemRepository
import app.core.ImpressionHelper
import app.impressions.ItemViewModelImpressions
import location.LocationManager

/**
 * Four dependencies go only to the superclass; the other three stay public properties.
 */
class ItemViewModel(
    val itemRepository: ItemRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    eventRepository: ItemStateRepository,
    impressionHelper: ImpressionHelper,
    val paymentRepository: PaymentRepository

) : ItemViewModelImpressions(
    eventTrackingManager,
    savedStateHandle,
    eventRepository,
    impressionHelper
) {
    /**
     * Mutable state is set by the item's load (LoadItemCoroutine), and observers get the read-only
     * LiveData exposed beside it: the item, whether it is loading, and after a failed load whether
     * a cached item exists.
     */
    val mutableItems = MutableLiveData<ManufacturerItem?>()
    val items: LiveData<ManufacturerItem?> = mutableItems

    /** The same item, by the name that the checkout button reads. */
    val item: LiveData<ManufacturerItem?>
        get() = items

    val mutableEvents = MutableLiveData<Boolean>()
    val events: LiveData<Boolean> = mutableEvents

    val mutableFilters = MutableLiveData<Boolean>()
    val filters: LiveData<Boolean> = mutableFilters

    var endingSoon = false
    var endingLater = true
    var itemLoaded = false

    /** Set when the checkout opens: the prices are fetched again once the page is back in front. */
    var needsRefresh = false
    var isCheckoutEnabled = true

    /** The item that the page was opened with (its intent's item_id: an ItemId from the lists and links, or its text). */
    fun currentItemId(): String? = when (val extra = savedStateHandle.get<Any>("item_id")) {
        is ItemId -> extra.value
        else -> extra as String?
    }

    fun cachedItem(): BasicItem? = currentItemId()?.let { itemRepository.savedItem(it) }

    fun loadMenu() {
        mutableEvents.value = true
        viewModelScope.launch { LoadItemCoroutine(this@ItemViewModel).load() }
    }

    /** The payment that a resumed page opens again, if one was left at the provider's step. */
    fun getResumePaymentData(): PaymentResumeData? = SettingsStore.paymentResumeData()

    fun trackEvent(event: AnalyticsScreen, params: Map<*, *>) {
        eventTrackingManager.trackEvent(event, params)
    }

    /** How many of the item the user is buying; the page shows the price of that many. */
    fun currentSelection(): Int = savedStateHandle.get<Int>("quantity") ?: 1

    /** Fetches the item's prices again and shows them for selection items. */
    fun updatePrices(item: ManufacturerItem?, selection: Int) {
        val itemId = item?.information?.itemId?.value ?: return
        needsRefresh = false
        savedStateHandle["quantity"] = selection
        viewModelScope.launch {
            itemRepository.api.getItem(
                itemId,
                ItemRequest(locationManager.currentLocation()),
                ItemRepository.timeZone(),
                itemRepository.tradingCountry(),
            ).onSuccess { fresh -> (fresh as? ManufacturerItem)?.let { mutableItems.value = it } }
        }
    }
}
