package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A store as the store call and the items carry it; items is filled only by the store call.
 */
@kotlinx.serialization.Serializable
data class StoreInformation(
    val storeId: String,
    val storeName: String? = null,
    val branch: String? = null,
    val storeNameAndBranch: String? = null,
    val website: String? = null,
    val logoPicture: Picture = Picture(),
    val coverImage: Picture = Picture(),
    val storeLocation: StoreLocation,
    val distance: Double = 0.0,
    val isManufacturer: Boolean = false,
    val items: List<BasicItem> = ArrayList()
)
