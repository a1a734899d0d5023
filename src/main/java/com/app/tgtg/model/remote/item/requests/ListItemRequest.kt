package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Body of the item list and count calls: a page of the items within radius of origin.
 * expandRadiusIfNotEnoughItems asks for items from a wider radius when too few are found. The
 * search and filter fields come from the user's SearchFilter (setFilter).
 */
@kotlinx.serialization.Serializable
data class ListItemRequest(
    val origin: LatLngInfo? = null,
    val radius: Double = 0.0,
    val page: Int = 0,
    val pageSize: Int = 0,
    val expandRadiusIfNotEnoughItems: Boolean = false,
    val searchPhrase: String? = null,
    val withStockOnly: Boolean = false,
    val itemCategories: List<String>? = null,
    val dietCategories: List<String>? = null,
    val sortBy: String? = null
) {
    class Builder {
        private var origin: LatLngInfo? = null
        private var radius = 0.0
        private var page = 0
        private var pageSize = 0
        private var expandRadiusIfNotEnoughItems = false
        private var filter: SearchFilter? = null

        fun setFilter(filter: SearchFilter) = apply { this.filter = filter }

        fun setLocation(origin: LatLngInfo) = apply { this.origin = origin }

        fun setRadius(radius: Double) = apply { this.radius = radius }

        fun setPage(page: Int) = apply { this.page = page }

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean) = apply { this.expandRadiusIfNotEnoughItems = expand }

        // Search text is sent trimmed, and only when search is on.
        fun build() = ListItemRequest(
            origin, radius, page, pageSize, expandRadiusIfNotEnoughItems,
            searchPhrase = filter?.takeIf { it.isSearchOn }?.searchText?.trim(),
            withStockOnly = filter?.showOnlyAvailable ?: false,
            itemCategories = filter?.categoriesAsStringArray,
            dietCategories = filter?.dietPreferencesAsStringArray,
            sortBy = filter?.sortOption?.name
        )
    }
}
