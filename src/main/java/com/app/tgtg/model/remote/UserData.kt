package com.app.tgtg.model.remote

/**
 * The signed-in user's profile as the update call sends and returns it.
 */
@kotlinx.serialization.Serializable
data class UserData(
    var phoneCountryCode: String? = null,
    var phoneNumber: String? = null
)
