package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.mapService.ItemDetailLevel

/**
 * The map's clusters; fullDetailItems is sent when the detail level is FULL.
 */
@kotlinx.serialization.Serializable
data class MapClustersResponse(
    val clusters: List<MapCluster>? = null,
    val fullDetailItems: List<BasicItem>? = null,
    val itemDetailLevel: ItemDetailLevel? = null
)
