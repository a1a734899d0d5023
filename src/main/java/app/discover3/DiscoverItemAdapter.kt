/*
 * Feeds a RecyclerView with a mixed list of store items and placeholder cells. updateItems copies
 * the incoming list and pads an empty one with two FillerItem entries. It then diffs the copy
 * against the held list and replaces that list's contents in place. getItemViewType picks a layout
 * id for each entry, onCreateViewHolder maps that id to a view class, and binding sizes the final
 * row of a three-column grid.
 */
package app.discover3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.modules.StoreItemView
import app.core.ItemViewUtils
import listener.ClickListener
import model.FavoriteEvent
import model.FillerItem

class DiscoverItemAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before updateItems or getItemCount runs. updateItems later changes the
     * contents of this same list object rather than replacing it.
     */
    lateinit var items: ArrayList<Any>

    var clickListener: ClickListener? = null
    var favoriteListener: ClickListener? = null

    lateinit var displayType: String
    lateinit var fillerType: String

    /**
     * A null list leaves the held items untouched, but displayType and fillerType are still
     * overwritten first.
     */
    fun updateItems(type: String, items: List<Any>?, string: String) {
        displayType = type
        fillerType = string
        items?.let {
            // Working on a copy keeps the caller's list unchanged when fillers are added.
            ArrayList(it).also { list->
                // An empty result still shows two placeholder cells
                if (list.isEmpty()) {
                    list.add(FillerItem(true))
                    list.add(FillerItem(false))
                }
                // The diff is computed while the old contents are still present. The swap happens
                // next, and updates are dispatched last so getItemCount already reports the new
                // size.
                this.items.let { i ->
                    DiffUtil.calculateDiff(ItemDiffCallback(i as ArrayList<FavoriteEvent>, list as ArrayList<FavoriteEvent>))
                        .also { dr ->
                            i.clear()
                            i.addAll(list)
                            dr.dispatchUpdatesTo(AdapterListUpdateCallback(this))
                        }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The returned layout id is also the view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is FillerItem)
            R.layout.layout_discover_item_filler
        else R.layout.view_store_item_horizontal
    }

    override fun onBindViewHolder(holder0: RecyclerView.ViewHolder, pos: Int) {
        val holder = holder0 as DiscoverItemViewHolder

        holder.discoverItemView.item = items[pos] as FavoriteEvent
        val discoverItemView = holder.discoverItemView
        if (discoverItemView is StoreItemView) {
            val item = discoverItemView as StoreItemView
            item.binding.infoText.visibility = View.VISIBLE
            item.binding.infoContainer.visibility = View.VISIBLE
            val b =
                ItemViewUtils.dpToPx(84)
            item.binding.contentView.minimumHeight = b
            // Items in the last row of the three-column grid get their own width
            if (items.size % 3 == 0) {
                item.setItemWidth(pos == items.size - 1 || pos == items.size - 2 || pos == items.size - 3)
            } else if (items.size % 3 == 2) {
                item.setItemWidth(pos == items.size - 1 || pos == items.size - 2)
            } else {
                item.setItemWidth(pos == items.size - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = when (viewType) {
            R.layout.view_store_item_horizontal -> ItemListItem(parent.context)
            R.layout.view_store_card -> StoreItemView(parent.context)
            R.layout.layout_discover_item_filler -> FillerItemView(
                parent.context,
            )

            else -> ItemListItem(parent.context)
        }
        // The holder keeps this adapter so clicks can reach its listeners.
        return DiscoverItemViewHolder(this, itemView)
    }
}
