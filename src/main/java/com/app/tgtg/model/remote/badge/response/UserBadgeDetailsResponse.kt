package com.app.tgtg.model.remote.badge.response

@kotlinx.serialization.Serializable
data class UserBadgeDetailsResponse(
    val badgeId: Int
)
