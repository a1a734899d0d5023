package com.app.tgtg.model.remote.manufacturer.response

@kotlinx.serialization.Serializable
data class ManufacturerItemProperties(
    val brand: Brand? = null,
    // Shown on a tinted background while the item is in stock.
    val isDiscounted: Boolean? = null
)
