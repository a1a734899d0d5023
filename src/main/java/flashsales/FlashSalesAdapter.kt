package flashsales

/** The flash-sale cards' adapter (one class under both names). */
typealias FlashSalesAdapter = items.FlashSalesAdapter
