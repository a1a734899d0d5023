package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData

/** What the app starts a session with: the signed-in user. */
@kotlinx.serialization.Serializable
class StartupResponse(
    val user: UserData? = null,
)
