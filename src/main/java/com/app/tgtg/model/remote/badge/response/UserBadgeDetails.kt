package com.app.tgtg.model.remote.badge.response

/**
 * The profile page's badge banner candidates.
 */
@kotlinx.serialization.Serializable
data class UserBadgeDetails(
    val latestAchievedBadge: UserBadgeBannerDetail? = null,
    val latestInProgressBadge: UserBadgeBannerDetail? = null
)
