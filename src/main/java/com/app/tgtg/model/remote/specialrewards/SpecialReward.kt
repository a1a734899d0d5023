package com.app.tgtg.model.remote.specialrewards

/**
 * A reward the user can redeem at a store; termsUrl links to its terms.
 */
@kotlinx.serialization.Serializable
data class SpecialReward(
    val id: String,
    val rewardFullText: String? = null,
    val storeName: String? = null,
    val storeAddress: String? = null,
    val storeLogoUrl: String? = null,
    val termsUrl: String? = null,
    val expiresAtUtc: String? = null
)
