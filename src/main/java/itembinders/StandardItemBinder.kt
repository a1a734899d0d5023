package itembinders

import itemlist.ItemModel

/**
 * Discover's standard item card: the [card] it shows and the [listener] told of a tap (the merged listener's
 * kinds 12-14; a null listener ignores it). Nothing in the tree builds the card's row.
 */
class StandardItemBinder(val card: ItemModel, val listener: Any?)
