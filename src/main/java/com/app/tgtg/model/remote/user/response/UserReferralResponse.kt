package com.app.tgtg.model.remote.user.response

import app.discover2.ReferralStatus

/**
 * The user's own referral campaign: the state of the referral that brought the user, the coupons
 * earned and how many are still unused, and which welcome rounds apply.
 */
@kotlinx.serialization.Serializable
data class UserReferralResponse(
    val referralStatus: ReferralStatus? = null,
    val referralDisabled: Boolean = false,
    val secondRoundEligible: Boolean = false,
    val thirdRoundEligible: Boolean = false,
    val userReferralUnusedCoupons: Int = 0,
    val userReferralCoupons: List<UserReferralCoupon> = emptyList(),
    val userReferralShareByDateUtc: String? = null,
    /** What the inviter gets for a voucher a friend uses, in minor units of its currency. */
    val userReferralRewardMinorUnits: Int = 0,
    val userReferralRewardCurrency: String? = null
)
