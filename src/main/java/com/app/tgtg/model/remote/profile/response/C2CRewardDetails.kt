/*
 * The referral card to show: its type, when its campaign ends, and whether to show it at all.
 */
package com.app.tgtg.model.remote.profile.response

@kotlinx.serialization.Serializable
data class C2CRewardDetails(
    val type: ReferralCardType,
    val c2cReferralPeriodEndAtUtc: String? = null,
    val showCard: Boolean = false
)
