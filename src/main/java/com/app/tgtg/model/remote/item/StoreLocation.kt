/*
 * Where a store is: note, address and coordinates; Room flattens address and latLngInfo without
 * prefixes.
 */
package com.app.tgtg.model.remote.item

import androidx.room.Embedded

@kotlinx.serialization.Serializable
data class StoreLocation(
    val information: String? = null,
    @Embedded
    val address: Address,
    @Embedded
    val latLngInfo: LatLngInfo? = null
)
