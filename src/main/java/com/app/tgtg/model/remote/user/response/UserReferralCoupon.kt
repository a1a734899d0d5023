package com.app.tgtg.model.remote.user.response

/**
 * A coupon earned through a referral, with its state and the voucher code a friend redeems.
 */
@kotlinx.serialization.Serializable
data class UserReferralCoupon(
    val state: CouponCodeState? = null,
    val code: String? = null
)
