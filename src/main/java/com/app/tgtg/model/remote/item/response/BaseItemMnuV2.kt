package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemProperties
import com.app.tgtg.model.remote.payment.Price

/**
 * An item as a menu element shows it. itemValue is the original value, struck through when it is
 * non-zero.
 */
@kotlinx.serialization.Serializable
data class BaseItemMnuV2(
    val itemId: String? = null,
    val itemName: String? = null,
    val coverPicture: Picture? = null,
    val itemPrice: Price? = null,
    val itemValue: Price? = null,
    val availableStock: Int = 0,
    val manufacturerItemProperties: ManufacturerItemProperties = ManufacturerItemProperties(),
    val tags: List<ItemTagInfo>? = null
)
