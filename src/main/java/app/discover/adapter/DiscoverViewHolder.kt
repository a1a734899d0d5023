package app.discover.adapter

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActionListener
import app.discover3.DiscoverBucketAdapter
import app.discover3.DisplayType
import app.di.BaseApplication
import app.discover3.Event
import app.navigation.Navigator
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import databinding.StorePreviewBinding
import items.ItemScreenResolver
import kotlinx.coroutines.launch
import repository.ItemRepository

class DiscoverViewHolder(
    val adapter: StorePreviewItemListAdapter,
    val layoutInflater: LayoutInflater,
    val binding: StorePreviewBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * View type 0 must stay distinct from the other view types used in the same adapter.
     */
    companion object {
        const val viewType: Int = 0
    }

    /** The inflater the info popup is built with. */
    val inflater: LayoutInflater get() = layoutInflater

    private val flashSalesAdapter = DiscoverBucketAdapter(DisplayType.HORIZONTAL)

    init {
        binding.rvFlashSales.layoutManager =
            LinearLayoutManager(binding.rootView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFlashSales.adapter = flashSalesAdapter
        // The info icon explains flash sales in a popup.
        binding.info.setOnClickListener(com.adyen.checkout.ui.core.a_2(this, 17))
        // A card opens its item as the bag rows do; its heart is sent to the server as the Discover
        // rows' is, and the card shows it once the server has it.
        flashSalesAdapter.listener = object : ActionListener {
            override fun onItemsClicked(item: Any, events: List<Event>) {
                if (item is FlashSalesItem && events.any { it.type == Event.Type.FAVORITE_ITEM }) {
                    val items = (adapter.activity.application as BaseApplication).appComponent.itemRepositoryProvider.get() as ItemRepository
                    (adapter.activity as FragmentActivity).lifecycleScope.launch {
                        items.changeFavorite(item, null).onSuccess { item.changeFavorite(!item.favorite) }
                    }
                }
                if (item is FlashSalesItem && events.any { it.type == Event.Type.VIEW_DETAILS }) {
                    Navigator.openItem(
                        ItemScreenResolver.activityClassFor(item),
                        adapter.activity,
                        item.information.itemId,
                        null,
                        "MAP",
                        screenName = adapter.storeKey
                    )
                }
            }

            override fun onValue(value: Boolean) {}
        }
    }

    /** Shows the store's flash sales as a strip of countdown cards. */
    fun bind(list: List<FlashSalesItem>) {
        flashSalesAdapter.updateBucket(DiscoverBucket(items = list))
    }
}
