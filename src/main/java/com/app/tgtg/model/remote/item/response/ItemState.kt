/*
 * BasicItem.itemState values; a change counts as a visible card change.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
enum class ItemState {
    AVAILABLE,
    FEW_LEFT,
    SOLD_OUT,
    SALES_ENDED,
    INACTIVE_TODAY
}
