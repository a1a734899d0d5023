/*
 * BasicItem.itemType values; their names become the item type for tracking.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
enum class ItemType {
    BASE_ITEM,
    ITEM_EXTRA_1,
    CHARITY
}
