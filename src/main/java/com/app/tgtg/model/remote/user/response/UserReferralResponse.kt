package com.app.tgtg.model.remote.user.response

@kotlinx.serialization.Serializable
class UserReferralResponse
