package com.app.tgtg.model.remote.user.requests

/** Checks the code the user got by mail for the request [requestPollingId] (api/auth/v5/authByRequestPin). */
@kotlinx.serialization.Serializable
class AuthByRequestPinRequest(
    val email: String,
    val requestPollingId: String,
    val requestPin: String,
    val deviceType: String = "ANDROID",
)
