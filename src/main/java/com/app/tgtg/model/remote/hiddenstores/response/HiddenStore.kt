package com.app.tgtg.model.remote.hiddenstores.response

/** A store that a code has unlocked for the user and that only the user sees. */
@kotlinx.serialization.Serializable
class HiddenStore(
    val storeId: String,
    val storeName: String? = null,
)
