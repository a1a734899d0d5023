package itemlist

/** The row kinds of an item list: a plain item, or the first extra kind (a flash-sales item). */
enum class ItemType {
    BASE_ITEM,
    ITEM_EXTRA_1,
}
