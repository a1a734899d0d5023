package app.list

import app.item.holder.ListItem

/** Told of a list's picks: a position chosen, or an action on one of its items. */
interface ItemListener {
    fun onPositionChanged(position: Int)

    fun onItemAction(item: ListItem, position: Int) {}
}
