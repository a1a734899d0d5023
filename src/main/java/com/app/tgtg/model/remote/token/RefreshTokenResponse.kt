/*
 * New access and refresh tokens and the access token's lifetime in seconds, 0 when absent.
 */
package com.app.tgtg.model.remote.token

@kotlinx.serialization.Serializable
data class RefreshTokenResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val accessTokenTtlSeconds: Long = 0
)
