package com.app.tgtg.model.local

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupInterval

/**
 * What the user searches for and filters the item lists and the map by. isClearFilter asks the
 * repository for an empty filter, isDefaultFilter for the user's default one; isFromDeepLink marks
 * a filter a deep link set, which the browse tab shows once.
 */
data class SearchFilter(
    var searchText: String = "",
    val isClearFilter: Boolean = false,
    val isDefaultFilter: Boolean = false,
    val location: LatLngInfo? = null,
    val sortOption: SortOption = SortOption.RELEVANCE,
    val categories: List<String> = emptyList(),
    val dietPreferences: List<String> = emptyList(),
    val pickupIntervals: List<PickupInterval> = emptyList(),
    val showOnlyAvailable: Boolean = false,
) : java.io.Serializable {
    var isFromDeepLink: Boolean = false

    /** A filter narrows the results: categories, diets, pickup times or stock only. */
    val isFilterOn: Boolean
        get() = categories.isNotEmpty() || dietPreferences.isNotEmpty() || pickupIntervals.isNotEmpty() || showOnlyAvailable

    val isSearchOn: Boolean
        get() = searchText.isNotBlank()

    val categoriesAsStringArray: List<String>?
        get() = categories.ifEmpty { null }

    val dietPreferencesAsStringArray: List<String>?
        get() = dietPreferences.ifEmpty { null }
}
