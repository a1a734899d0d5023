package com.app.tgtg.model.remote.user.requests

/** Asks the server to mail a sign-in code to [email] (POST api/auth/v5/authByEmail). */
@kotlinx.serialization.Serializable
class EmailAuthenticateRequest(
    val email: String,
    val deviceType: String = "ANDROID",
)
