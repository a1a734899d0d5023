package com.app.tgtg.model.remote.user.response

/**
 * The user's friend-referral campaign: its rewards, its end time and the popup to show for it.
 */
@kotlinx.serialization.Serializable
data class C2CReferralResponse(
    val c2cReferralRewardDetails: C2CReferralRewardDetails? = null,
    val c2cReferralPeriodEndAtUtc: String? = null,
    val c2cReferralPopupDetails: C2CPopupDetails? = null,
    val c2cReferralCode: String? = null
)
