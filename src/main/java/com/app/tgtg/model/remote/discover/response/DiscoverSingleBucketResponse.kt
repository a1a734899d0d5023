package com.app.tgtg.model.remote.discover.response

/**
 * Answer of the single-bucket call: the bucket with the page of items asked for.
 */
@kotlinx.serialization.Serializable
data class DiscoverSingleBucketResponse(
    val bucket: DiscoverBucket
)
