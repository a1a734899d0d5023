/*
 * Binds one bag to a row of the store preview list and opens that bag's item screen when the row
 * is tapped. bind must run before a tap does anything, because it stores the item that onClick
 * reads, and it dims sold-out rows using the adapter's selectedIndex.
 */
package app.discover.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.MapItemBinding
import items.ItemScreenResolver
import app.navigation.Navigator
import pricing.PriceFormatter

class MapItemViewHolder(
    val adapter: StorePreviewItemListAdapter,
    val binding: MapItemBinding
) : RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

    var item: BasicItem? = null

    init {
        binding.rootView.setOnClickListener(this)
    }

    /**
     * Shows the bag: its picture, name, how many are left and the price. Rows from the adapter's
     * selectedIndex on are the sold-out bags, shown dimmed.
     */
    fun bind(item: BasicItem, position: Int) {
        this.item = item
        // Without a usable cover URL the image is set to transparent, so a recycled row does not
        // keep the previous bag's picture.
        if (ItemViewUtils.isEmptyUrl(item.information.coverPicture.currentUrl)) {
            binding.ivCover.setImageResource(android.R.color.transparent)
        } else {
            ItemViewUtils.loadImage(item.information.coverPicture.currentUrl, binding.ivCover)
        }
        binding.tvName.text = item.information.name
        binding.tvAvailability.text = binding.rootView.context.getString(R.string.items_left, item.itemsAvailable)
        binding.tvPrice.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        // A selectedIndex of -1 dims no rows; with selectedIndex 3, positions 3 and above draw at
        // half opacity and positions 0 to 2 at full.
        val soldOut = adapter.selectedIndex != -1 && position >= adapter.selectedIndex
        binding.rootView.alpha = if (soldOut) 0.5f else 1f
    }

    override fun onClick(v: View) {
        val storeModel = item
        // Before the first bind, item is null and taps are ignored.
        if (storeModel != null) {
            val activityClass = ItemScreenResolver.activityClassFor(storeModel)
            val adapter = this.adapter
            Navigator.openItem(
                activityClass,
                adapter.activity,
                storeModel.information.itemId,
                null,
                "MAP",
                screenName = adapter.storeKey
            )
        }
    }
}
