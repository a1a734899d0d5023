package com.app.tgtg.model.remote.user.requests

@kotlinx.serialization.Serializable
class EmailAuthenticateRequest
