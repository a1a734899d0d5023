package com.app.tgtg.model.remote.discover.request

/**
 * What fills a discover bucket; a single bucket is asked for by its filler type.
 */
@kotlinx.serialization.Serializable
enum class BucketFillerType {
    Favorites
}
