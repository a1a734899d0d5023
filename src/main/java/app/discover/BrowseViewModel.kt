package app.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browse.bottomsheet.MapSheetData
import app.core.ExperimentManager
import app.core.RemoteFlag
import app.map.browse.MarkerType
import app.ui.event.SingleEvent
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.mapService.response.MapCluster
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import core.SearchState
import data.ItemStateRepository
import data.SessionStore
import itemlist.ItemModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationManager
import mapbrowse.MapBrowseHelper
import repository.ItemRepository
import resources.ResourceProvider
import tracking.EventTrackingManager
import utils.defaultRadius

/**
 * The browse tab's list and map pages: the items around the user that match the shared search
 * state, their count, the map's clusters and markers, and favourites. Each load runs one of the
 * jobs (LoadItemsJob, LoadItemCountJob, LoadMapClustersJob, FavoriteItemJob) in viewModelScope.
 */
class BrowseViewModel(
    val itemRepository: ItemRepository,
    val eventTracking: EventTrackingManager,
    val locationManager: LocationManager,
    val itemsRefresher: ItemStateRepository,
    val searchState: SearchState,
    val experimentManager: ExperimentManager,
    val sessionStore: SessionStore,
    val resourceProvider: ResourceProvider,
    val mapDataHolder: MapBrowseHelper,
) : ViewModel() {

    val analytics: EventTrackingManager get() = eventTracking

    /** A favourite changed; the value is the item's new state. */
    val events = MutableLiveData<SingleEvent<Boolean>>()
    val errors = MutableLiveData<SingleEvent<GenericErrors>>()
    val mapError = MutableLiveData<SingleEvent<Throwable>>()
    val items = MutableLiveData<SingleEvent<List<ItemModel>>>()
    val itemCount = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val mapDataLiveData = MutableLiveData<MapClustersResponse>()
    val markersLiveData = MutableLiveData<Map<LatLngInfo, MarkerType>>()

    /** What the map's bottom sheet shows. */
    val sheetState = MutableLiveData<MapSheetData?>()

    val locationHasChangedLive: LiveData<Boolean> = MutableLiveData(false)

    var latLng: LatLngInfo? = null
    val pageSize = 20
    var clusters: List<MapCluster> = emptyList()
    var lastUpdatedMillis = 0L
    var expandedItems: List<BasicItem>? = null
    var loadingMore = false

    /** Set when something changed while the page was not shown, so that it reloads when next shown. */
    var mapNeedsUpdate = false
    var listNeedsUpdate = false

    fun isNewBrowseEnabled(): Boolean = experimentManager.get(RemoteFlag.APP_NEW_BROWSE) == true

    // The list's and the count's loads in flight: a first page (a new search or filter) replaces
    // them, so that an older answer can't land after the new one.
    private var itemsLoad: Job? = null
    private var countLoad: Job? = null

    /** Loads page (from 1) of the list within the default radius; page 1 also counts the items. */
    fun loadItems(page: Int) {
        isLoading.value = true
        loadingMore = page > 1
        listNeedsUpdate = false
        if (page == 1) itemsLoad?.cancel()
        itemsLoad = viewModelScope.launch {
            LoadItemsJob(page, this@BrowseViewModel, defaultRadius(), this).run()
        }
        if (page == 1) {
            countLoad?.cancel()
            countLoad = viewModelScope.launch {
                LoadItemCountJob(this@BrowseViewModel, this).run()
            }
        }
    }

    /** Loads the clusters within the map's bounds; fullDetail draws each store within radius km. */
    fun loadMapClusters(southWest: LatLngInfo, northEast: LatLngInfo, radius: Double, fullDetail: Boolean) {
        mapNeedsUpdate = false
        viewModelScope.launch {
            LoadMapClustersJob(this@BrowseViewModel, southWest, northEast, radius, fullDetail, this).run()
        }
    }

    fun changeFavorite(item: BasicItem) {
        viewModelScope.launch {
            FavoriteItemJob(this@BrowseViewModel, item).run()
        }
    }

    /** The first matching map item of the store at latLng. */
    fun findItem(latLng: LatLngInfo): BasicItem? =
        mapDataHolder.filteredItems?.firstOrNull { it.store.storeLocation.latLngInfo == latLng }

    /** The matching map items at latLng, for an item marker. */
    fun markerDataFor(latLng: LatLngInfo): List<BasicItem> =
        mapDataHolder.filteredItems.orEmpty().filter { it.store.storeLocation.latLngInfo == latLng }

    /** The sheet follows the map once the map has data. */
    fun shouldUpdateSheet(): Boolean = mapDataHolder.mapData != null
}
