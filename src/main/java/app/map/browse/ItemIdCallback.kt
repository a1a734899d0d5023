/*
 * Hands a selected item id to the fragment's openItem; both mode values make the same call.
 */
package app.map.browse

import com.app.tgtg.model.remote.ItemId

class ItemIdCallback(
    private val fragment: MapFragment,
    private val mode: Int,
) : (ItemId) -> Unit {

    override fun invoke(itemId: ItemId) {
        when (mode) {
            0 -> fragment.openItem(itemId)
            else -> fragment.openItem(itemId)
        }
    }
}
