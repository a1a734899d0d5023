package com.app.tgtg.model.remote.user.response

/** The server's answer to a code request: the id that the code check names the request by. */
@kotlinx.serialization.Serializable
class EmailAuthenticateResponse(
    val state: String? = null,
    val pollingId: String? = null,
)
