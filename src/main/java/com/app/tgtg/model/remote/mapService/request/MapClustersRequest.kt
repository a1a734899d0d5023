/*
 * Body of the map clusters call: bounds, detail level and filters, all required. currentLatLng has
 * no default, so callers must pass it, even as null.
 */
package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.ItemDetailLevel
import com.app.tgtg.model.remote.mapService.MapBoundingBox

@kotlinx.serialization.Serializable
data class MapClustersRequest(
    val currentLatLng: LatLngInfo?,
    val mapBounds: MapBoundingBox,
    val detailLevel: ItemDetailLevel,
    val filteredBy: FilteredBy
)
