package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeProgress
import com.app.tgtg.model.remote.badge.BadgeUserStatus

/** One badge's details: the user's status and progress towards it. */
@kotlinx.serialization.Serializable
data class UserBadgeDetailsResponse(
    val badgeId: Int,
    val userStatus: BadgeUserStatus? = null,
    val progress: BadgeProgress? = null
)
