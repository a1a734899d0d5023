package com.app.tgtg.model.remote.user.response

/** A sign-in's answer: the session's tokens and the signed-in user. */
@kotlinx.serialization.Serializable
class LoginResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val accessTokenTtlSeconds: Long = 0,
    val startupData: StartupResponse? = null,
)
