package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeProgress

/**
 * The badge that the profile banner shows. totalBadges is a var: the banner overwrites it with the
 * number of badges won since the saved copy.
 */
@kotlinx.serialization.Serializable
data class UserBadgeBannerDetail(
    val badgeId: Int,
    var totalBadges: Int? = null,
    val progress: BadgeProgress? = null
)
