package com.app.tgtg.model.remote.discover.request

/**
 * Body of the single-bucket call: the bucket's filler type and the page of its items.
 */
@kotlinx.serialization.Serializable
data class DiscoverSingleBucketRequest(
    val fillerType: BucketFillerType,
    val paging: SingleBucketPaging
)
