package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price

/**
 * What an item is: its name, pictures, prices and ratings. The JSON "type" field picks the kind:
 * MAGIC_BAG or DONATIONS.
 */
@kotlinx.serialization.Serializable
sealed class BasicItemInformation {
    abstract val itemId: ItemId
    abstract val coverPicture: Picture
    abstract val displayPrice: Price

    val name: String? = null
    val description: String? = null
    val displayValue: Price? = null
    val averageOverallRating: AverageOverallRating? = null
    val dynamicPriceInfo: DynamicPriceInfo? = null
    val positiveRatingReasons: List<String>? = null
    val allergensInfo: AllergensInfo? = null
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN
    val manufacturerInformation: ManufacturerInformation? = null
}
