/*
 * The referral campaign's rewards: the most that can be earned, the reward's Price, how many are
 * earned so far, and a terms link.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

@kotlinx.serialization.Serializable
data class C2CReferralRewardDetails(
    val c2cReferralMaxRewards: Int? = null,
    val c2cReferralRewardPrice: Price? = null,
    val c2cReferralEarnedRewards: Int? = null,
    val termsUrl: String? = null
)
