package app.coroutine

import app.api.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest

/**
 * Reads stores from the server.
 */
class StoreRepository(private val apiService: ApiService) {

    /** The store with its items; location, when known, gives its distance. */
    suspend fun fetchStoreInformation(storeId: String, location: LatLngInfo?): Result<StoreInformation> =
        apiService.getStore(storeId, StoreRequest(location))
}
