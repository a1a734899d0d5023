package com.app.tgtg.model.remote.mapService.response

/**
 * One cluster marker: count is the number of items it stands for.
 */
@kotlinx.serialization.Serializable
data class MapCluster(
    val count: Int = 0
)
