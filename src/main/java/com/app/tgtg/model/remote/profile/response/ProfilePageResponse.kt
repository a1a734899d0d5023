package com.app.tgtg.model.remote.profile.response

import com.app.tgtg.model.remote.badge.response.UserBadgeDetails
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse

/**
 * The profile page. pendingOrders is a var: the profile screen replaces it with the locally stored
 * pending orders. Not a data class: each page fetched is a new state of the profile's flow, though
 * equal to the one shown, whose pending orders were replaced in place.
 */
@kotlinx.serialization.Serializable
class ProfilePageResponse(
    var pendingOrders: List<Order>? = null,
    val latestCompletedOrder: Order? = null,
    val showSpecialRewardCard: Boolean = false,
    val co2eSaved: Co2eSavedResponse? = null,
    val moneySaved: MoneySavedResponse? = null,
    val c2cReferralDetails: C2CRewardDetails? = null,
    val userBadgeDetails: UserBadgeDetails? = null
)
