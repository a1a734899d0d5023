package itembinders

import itemlist.ItemModel

/**
 * Discover's highlighted card with a call to action: the [card] it shows and the [listener] told of a tap (the merged listener's
 * kinds 12-14; a null listener ignores it). The manufacturer menu's highlighted rows with a call to action are these cards
 * (manufacturers.adapteritems).
 */
open class HighlightedCtaBinder(val card: ItemModel, val listener: Any?)
