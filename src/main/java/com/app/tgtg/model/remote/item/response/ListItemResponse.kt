package com.app.tgtg.model.remote.item.response

/**
 * itemsExpandedRadius holds the items found in the wider radius, when the request allowed it.
 */
@kotlinx.serialization.Serializable
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
    val itemsExpandedRadius: List<BasicItem>? = null
)
