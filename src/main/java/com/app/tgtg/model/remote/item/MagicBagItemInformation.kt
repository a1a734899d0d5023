/*
 * BasicItemInformation subtype decoded for serial name MAGIC_BAG; adds an optional
 * smileyReportLink to the shared item fields.
 */
package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.payment.Price

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("MAGIC_BAG")
data class MagicBagItemInformation(
    override val itemId: ItemId,
    override val coverPicture: Picture,
    override val displayPrice: Price,
    val smileyReportLink: String? = null
) : BasicItemInformation()
