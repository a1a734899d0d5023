package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Body of the item call; origin, when given, is the user's location for the item's distance.
 */
@kotlinx.serialization.Serializable
data class ItemRequest(
    val origin: LatLngInfo? = null
)
