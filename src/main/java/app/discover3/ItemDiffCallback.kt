/*
 * Diffs two lists of FavoriteEvent entries for DiffUtil, where an entry may be a FavoriteItemEvent
 * or an Item.
 */
package app.discover3

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.Item
import model.FavoriteEvent
import events.FavoriteItemEvent
import java.util.ArrayList

class ItemDiffCallback(
    private val oldList: ArrayList<FavoriteEvent>,
    private val newList: ArrayList<FavoriteEvent>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        // FavoriteItemEvent pairs match by equals and Item pairs by item id; any mixed or other
        // pair never matches, so a row whose kind changes is removed and inserted again.
        if (newItem is FavoriteItemEvent && oldItem is FavoriteItemEvent) {
            return newItem == oldItem
        } else if (newItem is Item && oldItem is Item) {
            return newItem.information.itemId == oldItem.information.itemId
        } else return false
    }


    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Matched rows are compared only on the values they display.
        return oldItem.displayedParametersAreEqual(newItem)
    }


}
