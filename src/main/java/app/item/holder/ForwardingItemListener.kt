/*
 * Implements ItemListener by passing each call to an optional delegate; with a null delegate,
 * every call is silently dropped.
 */
package app.item.holder

import app.list.ItemListener
import app.item.holder.ListItem

class ForwardingItemListener(private val delegate: ItemListener?) : ItemListener {

    override fun onPositionChanged(position: Int) {
        delegate?.onPositionChanged(position)
    }

    override fun onItemAction(item: ListItem, position: Int) {
        delegate?.onItemAction(item, position)
    }
}
