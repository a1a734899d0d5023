package com.app.tgtg.model.remote.user.response

/**
 * The user's loyalty card: one stamp per bag collected, up to the ninth.
 */
@kotlinx.serialization.Serializable
data class MobileUserLoyaltyCard(
    var loyaltyStamps: Int = 0
)
