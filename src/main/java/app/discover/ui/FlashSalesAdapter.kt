package app.discover.ui

import callback.ResultListener

/** The flash-sale cards' adapter: a tapped card's item goes to its listener (app.dispatch.ActionDispatcher kind 10). */
class FlashSalesAdapter {
    var listener: ResultListener? = null
}
