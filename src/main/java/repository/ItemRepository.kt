package repository

import app.api.ApiService
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Reads items from the server.
 */
class ItemRepository(val api: ApiService) {

    /** The discover feed's buckets for the request's place and radius. */
    suspend fun getDiscoverBuckets(request: DiscoverAllBucketsRequest): Result<DiscoverAllBucketsResponse> =
        api.discoverAllBuckets(request, null, null)

    /**
     * Sends the opposite of the item's favourite flag to the server; the item's flag is changed
     * only once the server has taken it.
     */
    suspend fun changeFavorite(item: BasicItem, source: String?): Result<*> {
        val favorite = !item.favorite
        return api.updateFavorite(item.information.itemId.value, SetFavoriteRequest(favorite))
            .onSuccess { item.changeFavorite(favorite) }
    }
}
