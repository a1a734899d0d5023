package com.app.tgtg.model.remote.user.response.charity

@kotlinx.serialization.Serializable
class CharityHomeResponse
