package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/**
 * The user's loyalty card: the stamps collected (a var: collecting an order sets the new count),
 * the voucher the full card earns, when the card expires and whether parcel orders count.
 */
@kotlinx.serialization.Serializable
data class LoyaltyCardResponse(
    var loyaltyStamps: Int = 0,
    val voucherRewardAmount: Price? = null,
    val expiryDate: String? = null,
    val hasParcelsEnabled: Boolean = false
)
