package com.app.tgtg.model.remote.discover.response

/**
 * The discover feed: its buckets in display order.
 */
@kotlinx.serialization.Serializable
data class DiscoverAllBucketsResponse(
    val buckets: List<DiscoverBucket> = emptyList(),
)
