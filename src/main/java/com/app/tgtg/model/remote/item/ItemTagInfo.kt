package com.app.tgtg.model.remote.item

/**
 * A tag chip on an item card: id picks its colours, shortText is what it says.
 */
@kotlinx.serialization.Serializable
data class ItemTagInfo(
    val id: String,
    val shortText: String,
    val longText: String? = null
)
