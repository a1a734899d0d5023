package com.app.tgtg.model.remote.user.response

/**
 * One invalid field of an address the backend refused.
 */
@kotlinx.serialization.Serializable
data class AddressViolation(
    val field: AddressField? = null
)
