package repository

import app.api.ApiService
import app.config.SettingsStore
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import okhttp3.ResponseBody
import java.util.Locale
import java.util.TimeZone

/**
 * Reads items from the server.
 */
class ItemRepository(val api: ApiService) {

    /** The discover feed's buckets for the request's place and radius. */
    suspend fun getDiscoverBuckets(request: DiscoverAllBucketsRequest): Result<DiscoverAllBucketsResponse> =
        api.discoverAllBuckets(request, null, null)

    /** The bucket of [fillerType] in the discover feed (as the Discover tab loads it), null if it has none. */
    suspend fun findDiscoverBucket(fillerType: String?): Result<DiscoverBucket?> =
        getDiscoverBuckets(DiscoverAllBucketsRequest(radius = SettingsStore.locationValue().toDouble()))
            .map { response -> response.buckets.firstOrNull { fillerType != null && it.fillerType == fillerType } }

    /** A page of the items around the request's origin that match its filter. */
    suspend fun getItems(request: ListItemRequest): Result<ListItemResponse> =
        api.listItems(request, null, null)

    /** How many items the same request would list. */
    suspend fun getItemCount(request: ListItemRequest): Result<Int> =
        api.countItems(request)

    /** The map's clusters within the request's bounds, with the items when asked for in full. */
    suspend fun getMapClusters(request: MapClustersRequest): Result<MapClustersResponse> =
        api.getMapClusters(request, null, null)

    /**
     * Asks the server to flip the item's favourite; the caller flips the item's own flag once the
     * server accepts. source names the screen the change came from, when it matters.
     */
    suspend fun changeFavorite(item: BasicItem, source: String?): Result<ResponseBody> =
        api.updateFavorite(item.information.itemId.value, SetFavoriteRequest(!item.favorite))

    /**
     * The page of the bucket that fillerType names, e.g. the user's favourites.
     */
    suspend fun fetchBucket(fillerType: BucketFillerType, paging: SingleBucketPaging): Result<DiscoverBucket> =
        api.discoverSingleBucket(DiscoverSingleBucketRequest(fillerType, paging), null, null).map { it.bucket }

    /** One item as it is now, with its distance from origin when one is known. */
    suspend fun getItem(itemId: ItemId, origin: LatLngInfo?): Result<BasicItem> =
        api.getItem(itemId.value, ItemRequest(origin), null, null)
    private val savedItems = mutableMapOf<String, BasicItem>()

    /** Keeps the item as last loaded, for a screen to show when the next load fails. */
    fun saveItem(item: BasicItem) {
        savedItems[item.information.itemId.value] = item
    }

    fun savedItem(itemId: String): BasicItem? = savedItems[itemId]

    /** The country whose prices and rules the user's items follow: the device's. */
    fun tradingCountry(): String? = Locale.getDefault().country.ifEmpty { null }

    companion object {
        /** The device's time zone, sent with item calls so that times come in local time. */
        fun timeZone(): String? = TimeZone.getDefault().id
    }
}
