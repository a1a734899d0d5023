package itemcard

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item

/** Told what the user does on an item card: opens the item, or taps its heart (favorite is the new state). */
interface ItemChangedCallback {
    /** A tap on the card (the merged listener's kind 11) opens the item. */
    fun onItemClick(item: Item) = onItemSelected(item)

    fun onFavoriteButtonClicked(item: Item, favorite: Boolean)

    fun onItemSelected(item: Item)

    /** A flash sale's heart was tapped; the item holds its new favourite state. */
    fun onFavoriteClicked(item: BasicItem)
}
