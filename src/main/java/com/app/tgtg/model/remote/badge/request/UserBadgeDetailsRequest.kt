package com.app.tgtg.model.remote.badge.request

/** Asks for one badge's details. */
@kotlinx.serialization.Serializable
class UserBadgeDetailsRequest(val badgeId: Int)
