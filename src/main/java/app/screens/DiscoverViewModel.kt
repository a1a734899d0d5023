package app.screens

import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** What a flash-sale card's tap reaches: the listener of the screen that shows the card. */
interface DiscoverViewModel {
    val onItemClickListener: OnItemClickListener?

    interface OnItemClickListener {
        fun onItemClicked(item: FlashSalesItem)
    }
}
