package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo

@kotlinx.serialization.Serializable
class StoreRequest(
    /** Where the user is, for the store's distance; null sends none. */
    val origin: LatLngInfo? = null
)
