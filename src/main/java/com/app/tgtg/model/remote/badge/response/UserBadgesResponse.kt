/*
 * The badges screen's collections; a missing field gives an empty list.
 */
package com.app.tgtg.model.remote.badge.response

import com.app.tgtg.model.remote.badge.BadgeCollection

@kotlinx.serialization.Serializable
data class UserBadgesResponse(
    val badgeCollections: List<BadgeCollection> = emptyList()
)
