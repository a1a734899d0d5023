package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * One cluster marker at location: count is the number of items it stands for.
 */
@kotlinx.serialization.Serializable
data class MapCluster(
    val location: LatLngInfo,
    val count: Int = 0
)
