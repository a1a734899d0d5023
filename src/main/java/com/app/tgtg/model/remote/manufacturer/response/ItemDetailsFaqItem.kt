package com.app.tgtg.model.remote.manufacturer.response

/**
 * One FAQ entry of a manufacturer item. isCollapsed is the entry's state on screen; it starts
 * collapsed.
 */
@kotlinx.serialization.Serializable
data class ItemDetailsFaqItem(
    val question: String? = null,
    val answer: String? = null,
    val linkText: String? = null,
    val linkUrl: String? = null,
    val eventId: String? = null,
    var isCollapsed: Boolean = true
)
