/*
 * Holds a refresh token to send; the field is required but may be null.
 */
package com.app.tgtg.model.remote.token

@kotlinx.serialization.Serializable
data class RefreshToken(
    val refreshToken: String?
)
