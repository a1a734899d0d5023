package flashsales

/** A flash-sale card (one class under both names). */
typealias FlashSalesHolder = items.FlashSalesItemViewHolder
