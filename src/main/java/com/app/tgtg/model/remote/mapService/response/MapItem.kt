package com.app.tgtg.model.remote.mapService.response

/**
 * An item on the map; matchesFilters tells whether it passes the request's filters.
 */
@kotlinx.serialization.Serializable
data class MapItem(
    val matchesFilters: Boolean? = null
)
