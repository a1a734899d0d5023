/*
 * BasicItem subtype decoded for serial name MANUFACTURER; besides the four shared fields it
 * carries purchaseEnd as a raw string. As a data class, equality covers these five constructor
 * fields only.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("MANUFACTURER")
data class ManufacturerItem(
    override val information: BasicItemInformation,
    override val store: StoreInformation,
    override val pickupInterval: PickupInterval,
    override val pickupLocation: StoreLocation,
    // Until when the item can be bought.
    val purchaseEnd: String? = null
) : BasicItem()
