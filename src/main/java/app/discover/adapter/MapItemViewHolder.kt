package app.discover.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.MapItemBinding
import items.ItemScreenResolver
import app.navigation.Navigator

class MapItemViewHolder(
    val adapter: StorePreviewItemListAdapter,
    val binding: MapItemBinding
) : RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

    var item: BasicItem? = null

    /**
     * A click before an item is bound does nothing. Otherwise the item opens with origin "MAP" and
     * the adapter's storeKey as the screen name, rather than a fixed one.
     */
    override fun onClick(v: View) {
        val storeModel = item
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
