/*
 * Map area given by its south-west and north-east corners, both required.
 */
package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo

@kotlinx.serialization.Serializable
data class MapBoundingBox(
    val southWest: LatLngInfo,
    val northEast: LatLngInfo
)
