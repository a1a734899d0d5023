package app.discover.adapter

class FlashSalesRow(
    list: ArrayList<StorePreviewItemWrapper>
) : StorePreviewItemWrapper() {

    val list: List<StorePreviewItemWrapper> = list

    /**
     * Equality and hash depend only on the list contents, so two rows with equal lists count as
     * the same row.
     */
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
