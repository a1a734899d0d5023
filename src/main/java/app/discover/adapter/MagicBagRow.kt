/*
 * Wraps a single BasicItem as a preview row, and equality and hash come from that item alone, so
 * rows wrapping equal items compare equal.
 */
package app.discover.adapter

import com.app.tgtg.model.remote.item.response.BasicItem

class MagicBagRow(
    val item: BasicItem
) : StorePreviewItemWrapper() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MagicBagRow) return false
        val row = other
        if (item != row.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "MagicBag(item=" + item + ")"
    }
}
