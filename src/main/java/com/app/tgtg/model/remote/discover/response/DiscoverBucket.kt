package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * One row of the discover screen: its texts, the display and filler types that pick its layout and
 * its "see all" list, and its items.
 */
@kotlinx.serialization.Serializable
data class DiscoverBucket(
    val title: String? = null,
    val bucketTitle: String? = null,
    val description: String? = null,
    val button: String? = null,
    val displayType: String? = null,
    val fillerType: String? = null,
    val items: List<BasicItem>? = null
)
