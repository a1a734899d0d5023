package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A bucket shown as a single card (title and button) rather than as a list of its items; a
 * full-width card keeps the container's own margins.
 */
data class DiscoverBucketRow(
    val bucket: DiscoverBucket,
    val fullWidth: Boolean = false,
) : DiscoverRow {

    override fun getLayoutFile(): Int = R.layout.discover_bucket_card
}
