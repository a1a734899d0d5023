package repository

import app.api.ApiService
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * Reads items from the server.
 */
class ItemRepository(val api: ApiService) {

    /**
     * The page of the bucket that fillerType names, e.g. the user's favourites.
     */
    suspend fun fetchBucket(fillerType: BucketFillerType, paging: SingleBucketPaging): Result<DiscoverBucket> =
        api.discoverSingleBucket(DiscoverSingleBucketRequest(fillerType, paging), null, null).map { it.bucket }
}
