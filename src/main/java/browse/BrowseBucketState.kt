package browse

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The discover bucket whose "see all" screen is opening: set before the bucket screen starts, as
 * its intent carries only the display type and the title.
 */
object BrowseBucketState {
    var displayType: String? = null
    var bucket: DiscoverBucket? = null
}
