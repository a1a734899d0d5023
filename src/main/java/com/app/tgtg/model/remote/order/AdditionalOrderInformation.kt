/*
 * Extra order details decoded from JSON and embedded in Order's row under the
 * additional_order_details_ prefix. userAddress adds its own _user_address_ prefix, and Room joins
 * the nested prefixes, so its columns carry both.
 */
package com.app.tgtg.model.remote.order

import androidx.room.Embedded
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.user.requests.UserAddress

@kotlinx.serialization.Serializable
data class AdditionalOrderInformation(
    val charityItemDescription: String? = null,
    val manifestUrl: String? = null,
    val nameOfRedeemer: String? = null,
    val pickupDocumentHasBeenGenerated: Boolean? = null,
    val redeemedAt: String? = null,
    // Stored in one column through Converters.serializeUrls.
    val trackAndTraceUrls: List<String>? = null,
    val estimatedDelivery: String? = null,
    val deliveryMethod: DeliveryMethod? = null,
    @Embedded(prefix = "_user_address_")
    val userAddress: UserAddress? = null
)
