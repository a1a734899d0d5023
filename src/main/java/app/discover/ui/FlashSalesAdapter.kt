package app.discover.ui

/** The flash-sale cards' adapter (one class under both names): a tapped card's item goes to its listener (app.dispatch.ActionDispatcher kind 10). */
typealias FlashSalesAdapter = items.FlashSalesAdapter
