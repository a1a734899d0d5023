/*
 * Wraps a list of flash-sale items as one preview row, with equality, hash and text taken from
 * that list alone, so two rows holding equal lists compare equal.
 */
package app.discover.adapter

import com.app.tgtg.model.remote.item.response.FlashSalesItem

class FlashSalesRow(
    list: List<FlashSalesItem>
) : StorePreviewItemWrapper() {

    val list: List<FlashSalesItem> = list

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlashSalesRow) return false
        val row = other
        if (list != row.list) return false
        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun toString(): String {
        return "FlashSales(list=" + list + ")"
    }
}
