package itemlist

import com.app.tgtg.model.remote.item.response.BasicItem

/** One row of an item list: the item, the kind of row it gets, and the row's extra data. */
data class ItemModel(
    val item: BasicItem,
    val type: ItemType,
    val extra: Any?,
)
