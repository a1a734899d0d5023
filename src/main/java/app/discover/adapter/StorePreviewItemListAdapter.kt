/*
 * Shows a mixed list of rows in a RecyclerView. Each FlashSalesRow gets a DiscoverViewHolder that
 * is given its list. Each MagicBagRow gets a MapItemViewHolder that is given its item and
 * position. The row's class picks the view type, and the view type picks the holder. The casts in
 * onBindViewHolder hold only while these two mappings stay aligned.
 */
package app.discover.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.MapItemBinding
import databinding.StorePreviewBinding

class StorePreviewItemListAdapter(
    activity: FragmentActivity,
    val storeKey: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TITLE_BUCKET_VIEW = 0
        private const val ITEM_VIEW = 1
    }

    val activity: Activity = activity

    /**
     * Callers fill and change this list directly, and the adapter only reads it, so callers must
     * notify the adapter after each change.
     */
    val items by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<StorePreviewItemWrapper>()
    }

    var selectedIndex = -1

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is FlashSalesRow -> TITLE_BUCKET_VIEW
        is MagicBagRow -> ITEM_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DiscoverViewHolder -> {
                val flashSalesList = (items[position] as FlashSalesRow).list
                holder.bind(flashSalesList)
            }
            is MapItemViewHolder -> {
                val itemWrapper = items[position] as MagicBagRow
                holder.bind(itemWrapper.item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TITLE_BUCKET_VIEW -> DiscoverViewHolder(this, LayoutInflater.from(parent.context), StorePreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        ITEM_VIEW -> MapItemViewHolder(this, MapItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> throw ClassNotFoundException("Type not supported")
    }
}
