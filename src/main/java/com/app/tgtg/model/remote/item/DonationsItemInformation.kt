/*
 * BasicItemInformation subtype decoded for serial name DONATIONS; adds optional
 * additionalItemProperties to the shared item fields.
 */
package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.payment.Price

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("DONATIONS")
data class DonationsItemInformation(
    override val itemId: ItemId,
    override val coverPicture: Picture,
    override val displayPrice: Price,
    val additionalItemProperties: AdditionalItemProperties? = null
) : BasicItemInformation()
