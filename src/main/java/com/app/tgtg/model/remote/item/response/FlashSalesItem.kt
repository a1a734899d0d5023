/*
 * BasicItem subtype decoded for serial name FLASH_SALES, with no extra fields. Being a data class,
 * equality looks only at these four fields, so two items differing in stock or favourite are
 * equal.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("FLASH_SALES")
data class FlashSalesItem(
    override val information: BasicItemInformation,
    override val store: StoreInformation,
    override val pickupInterval: PickupInterval,
    override val pickupLocation: StoreLocation
) : BasicItem()
