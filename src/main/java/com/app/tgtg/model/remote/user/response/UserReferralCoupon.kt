package com.app.tgtg.model.remote.user.response

/**
 * A coupon earned through a referral, with its state.
 */
@kotlinx.serialization.Serializable
data class UserReferralCoupon(
    val state: CouponCodeState? = null
)
