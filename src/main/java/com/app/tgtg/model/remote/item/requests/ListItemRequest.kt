package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Body of the item list and count calls: a page of the items within radius of origin.
 * expandRadiusIfNotEnoughItems asks for items from a wider radius when too few are found.
 */
@kotlinx.serialization.Serializable
data class ListItemRequest(
    val origin: LatLngInfo? = null,
    val radius: Double = 0.0,
    val page: Int = 0,
    val pageSize: Int = 0,
    val expandRadiusIfNotEnoughItems: Boolean = false
) {
    class Builder {
        private var origin: LatLngInfo? = null
        private var radius = 0.0
        private var page = 0
        private var pageSize = 0
        private var expandRadiusIfNotEnoughItems = false

        fun setLocation(origin: LatLngInfo) = apply { this.origin = origin }

        fun setRadius(radius: Double) = apply { this.radius = radius }

        fun setPage(page: Int) = apply { this.page = page }

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean) = apply { this.expandRadiusIfNotEnoughItems = expand }

        fun build() = ListItemRequest(origin, radius, page, pageSize, expandRadiusIfNotEnoughItems)
    }
}
