package com.app.tgtg.model.remote.hiddenstores.response

/** The user's hidden stores (api/hiddenstore/v2/list). */
@kotlinx.serialization.Serializable
class HiddenStoresResponse(
    val stores: List<HiddenStore> = emptyList(),
)
