/*
 * Tells DiffUtil how two flash-sale lists relate: rows match by item id, and a matched row is
 * unchanged when displayedParametersAreEqual reports that its shown values agree.
 */
package app.discover3

import androidx.recyclerview.widget.DiffUtil
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import java.util.ArrayList

class FlashSalesDiffCallback(
    private val oldList: ArrayList<FlashSalesItem>,
    private val newList: ArrayList<FlashSalesItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].information.itemId == oldList[oldItemPosition].information.itemId
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so a changed id always
     * shows up as a removal plus an insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.displayedParametersAreEqual(newItem)
    }

}
