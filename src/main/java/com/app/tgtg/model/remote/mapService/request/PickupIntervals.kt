package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.item.PickupInterval

/** The filter's pickup windows as the map clusters call takes them: null for none. */
fun SearchFilter.getPickupIntervals(): List<PickupInterval>? = pickupIntervals.ifEmpty { null }
