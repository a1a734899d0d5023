package app.discover3

import com.app.tgtg.model.remote.ItemId

/**
 * What a tap on a discover card asks for, with the item and store it concerns.
 */
data class Event(val type: Type, val itemId: ItemId? = null, val storeId: String? = null) {

    enum class Type {
        VIEW_DETAILS,
        FAVORITE_ITEM,
        FILTER_REMOVE
    }
}
