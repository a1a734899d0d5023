package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Asks for the discover feed around a place, within a radius in kilometres.
 */
@kotlinx.serialization.Serializable
data class DiscoverAllBucketsRequest(
    val origin: LatLngInfo? = null,
    val radius: Double = 0.0,
)
