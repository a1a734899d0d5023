package com.app.tgtg.model.remote.hiddenstores.request

/** Removes the stores [storeIds] from the user's hidden stores (api/hiddenstore/v2/remove). */
@kotlinx.serialization.Serializable
class RemoveHiddenStoreRequest(
    val storeIds: List<String> = emptyList(),
)
