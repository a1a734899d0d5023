package com.app.tgtg.model.remote.user.requests

/** Signs in by the login link of the sign-in mail: its user and token (api/auth/v5/authByRequestToken). */
@kotlinx.serialization.Serializable
class AuthByRequestTokenRequest(
    val userId: String,
    val requestToken: String?,
    val deviceType: String = "ANDROID",
)
