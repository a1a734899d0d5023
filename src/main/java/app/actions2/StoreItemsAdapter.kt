package app.actions2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.storeview.modules.StoreItemView
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The store's items as cards (StoreItemView); a tap on a card hands its item to [onItemClick].
 * [headerTitle] and [headerSubtitle] are the header texts its host hands it; nothing in the tree
 * shows them.
 */
class StoreItemsAdapter(
    val items: List<BasicItem>,
    val headerTitle: String?,
    val headerSubtitle: String?,
) : RecyclerView.Adapter<StoreItemsAdapter.ItemHolder>() {

    var onItemClick: ((BasicItem) -> Any?)? = null

    class ItemHolder(val card: StoreItemView) : RecyclerView.ViewHolder(card)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(StoreItemView(parent.context))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.card.item = item
        holder.card.binding.infoText.visibility = View.VISIBLE
        holder.card.binding.infoContainer.visibility = View.VISIBLE
        holder.card.setOnClickListener { onItemClick?.invoke(item) }
    }
}
