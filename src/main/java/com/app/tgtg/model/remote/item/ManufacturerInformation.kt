/*
 * A manufacturer item's FAQ entries; null when the JSON has none.
 */
package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

@kotlinx.serialization.Serializable
data class ManufacturerInformation(
    val faqList: List<ItemDetailsFaqItem>? = null
)
