package repository

import app.api.ApiService
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import okhttp3.ResponseBody

/**
 * Reads items from the server.
 */
class ItemRepository(val api: ApiService) {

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
}
