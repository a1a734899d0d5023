package listitems

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import itemcard.ItemChangedCallback

/**
 * An item list's adapter over its entries (each a [TrackEventListener]): a flash sale is drawn as a
 * flash-sale card, any other item as an item card; each row binds its entry.
 */
abstract class ItemAdapterBase(
    callback: ItemChangedCallback,
    private val list: ArrayList<*>
) : RecyclerView.Adapter<ItemViewHolder>() {
    val itemViewType = 0
    val flashSaleViewType = 1

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int =
        if ((list[position] as TrackEventListener).data is FlashSalesItem) flashSaleViewType else itemViewType

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position] as TrackEventListener)
    }
}
