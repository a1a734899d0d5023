package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.item.PickupInterval

/**
 * The list filters, as the map clusters call applies them. searchText is null when search is off.
 */
@kotlinx.serialization.Serializable
data class FilteredBy(
    val categories: List<String>? = null,
    val dietPreference: List<String>? = null,
    val pickupIntervals: List<PickupInterval>? = null,
    val searchText: String? = null,
    val showOnlyAvailable: Boolean = false
)
