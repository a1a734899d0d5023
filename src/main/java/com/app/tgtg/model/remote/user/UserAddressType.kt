package com.app.tgtg.model.remote.user

/**
 * No constant is named anywhere in the app yet; stored by the dao as text.
 */
@kotlinx.serialization.Serializable
enum class UserAddressType
