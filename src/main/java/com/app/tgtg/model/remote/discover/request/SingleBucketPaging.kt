package com.app.tgtg.model.remote.discover.request

/**
 * Which page (from 1) of a single bucket's items, of size items each.
 */
@kotlinx.serialization.Serializable
data class SingleBucketPaging(
    val page: Int,
    val size: Int
)
