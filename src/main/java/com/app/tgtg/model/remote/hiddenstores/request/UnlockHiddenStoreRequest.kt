package com.app.tgtg.model.remote.hiddenstores.request

/** Unlocks the hidden stores that [code] opens for the user (api/hiddenstore/v2/unlock). */
@kotlinx.serialization.Serializable
class UnlockHiddenStoreRequest(
    val code: String,
)
