package itemview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ImpressionHelper
import app.network.ApiException
import app.payment.PaymentRepository
import appcontext.ContextHolder
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BasicItem
import data.ItemStateRepository
import kotlinx.coroutines.launch
import location.LocationManager
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import repository.ItemRepository
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager
import utils.defaultRadius

/**
 * The item screen's state: the item of the extra "item_id" as the server has it now, the items
 * sold near it, and whether it is loading, failed or wasn't found.
 */
class ItemViewCallbacks(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    val resourceProvider: ResourceProvider,
    val contextHolder: ContextHolder,
    val paymentRepository: PaymentRepository,
    val itemStateRepository: ItemStateRepository,
    val impressionHelper: ImpressionHelper,
) : ViewModel() {

    // The lists send an ItemId, a deep link the id's text.
    val itemId: ItemId? = when (val extra = savedStateHandle.get<Any>("item_id")) {
        is ItemId -> extra
        is String -> ItemId(extra)
        else -> null
    }
    val item = MutableLiveData<BasicItem?>()
    val nearbyItems = MutableLiveData<List<BasicItem>>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    val notFound = MutableLiveData<Boolean>()
    /** Set once a checkout of the item ends: true when it went through. */
    val purchaseFinished = MutableLiveData<Boolean>()
    val attachmentLoading = MutableLiveData<Boolean>()
    /** Set once the item has been shown. */
    var hasLoaded = false

    /** Where the screen's impressions go. */
    val trackEventListener: EventTrackingManager
        get() = eventTrackingManager

    /** The screen's analytics: the app's tracker. */
    val analytics: EventTrackingManager
        get() = eventTrackingManager

    /** Counts the item screens opened from the home screen widget. */
    val widgetTracker = WidgetTracker(eventTrackingManager)

    /** Where the screen was opened from (the extra "enterFrom"), e.g. "Widget". */
    fun enterFrom(): String? = savedStateHandle.get<String>("enterFrom")

    /** The screen's name in analytics. */
    fun screenName(): String = SOURCE

    init {
        refreshItem()
    }

    /** Loads the item again; the stores near it follow once it is in. */
    fun refreshItem() {
        val id = itemId ?: return
        viewModelScope.launch {
            loading.value = true
            val origin = runCatching { locationManager.getLocation() }.getOrNull()
            itemRepository.getItem(id, origin)
                .onSuccess { loaded ->
                    item.value = loaded
                    loadNearbyItems()
                }
                .onFailure { failure ->
                    if (failure is ApiException && failure.httpCode == 404) notFound.value = true else error.value = true
                }
            loading.value = false
        }
    }

    /** The items sold around the item's store, for the nearby stores module. */
    suspend fun loadNearbyItems() {
        val place = item.value?.store?.storeLocation?.latLngInfo ?: return
        val request = ListItemRequest.Builder()
            .setLocation(place)
            .setRadius(defaultRadius())
            .setPage(1)
            .setPageSize(NEARBY_PAGE_SIZE)
            .build()
        itemRepository.getItems(request).onSuccess { nearbyItems.value = it.items }
    }

    /**
     * Flips the item's favourite on the server, then on the item once the server has it, and tells
     * the item lists, as FavoriteItemJob does.
     */
    suspend fun changeFavorite(changed: BasicItem) {
        itemRepository.changeFavorite(changed, SOURCE).onSuccess {
            changed.changeFavorite(!changed.favorite)
            itemStateRepository.refresh()
        }
    }

    companion object {
        const val SOURCE = "Item_View"
        const val NEARBY_PAGE_SIZE = 10
    }
}
