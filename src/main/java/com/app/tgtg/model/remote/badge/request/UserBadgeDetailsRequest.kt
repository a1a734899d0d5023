package com.app.tgtg.model.remote.badge.request

@kotlinx.serialization.Serializable
class UserBadgeDetailsRequest
