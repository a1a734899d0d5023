/*
 * Fills a horizontal store list from one bucket and turns a store tap into a tap report plus a
 * preview sheet. binding and storeAdapter must be assigned before setDiscoverRow or setViewPool,
 * since both read them.
 */
package app.discover.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.discover.adapter.StorePreviewFragment
import app.ui.ContextUtils
import com.app.tgtg.model.remote.StoreId
import app.databinding.ItemRowBinding
import app.discover3.StoreInfoAdapter
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * A feed row of stores: the bucket's title over a horizontal strip of its stores. A store tap goes
 * to the item consumer and opens the store's preview sheet.
 */
class DiscoverStoreRowView(context: Context) : DiscoverRowView(context) {

    lateinit var binding: ItemRowBinding
    lateinit var storeAdapter: StoreInfoAdapter

    private var bucket: DiscoverBucket? = null
    private var itemConsumer: ((DiscoverTap, Any?) -> Unit)? = null

    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        // Lists given the same pool can reuse each other's row views.
        binding.recyclerView.setRecycledViewPool(viewPool)
    }

    fun setItemConsumer(consumer: ((DiscoverTap, Any?) -> Unit)?) {
        itemConsumer = consumer
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row that is not a bucket leaves the previous stores in place.
        val bucket = discoverRow as? DiscoverBucket ?: return
        this.bucket = bucket
        binding.titleText.text = bucket.title
        storeAdapter.items.clear()
        // A bucket with null stores leaves the list empty.
        storeAdapter.items.addAll(bucket.stores.orEmpty())
        storeAdapter.displayType = bucket.displayType
        storeAdapter.fillerType = bucket.fillerType
        storeAdapter.notifyDataSetChanged()
    }

    fun onStoreClicked(store: StoreInformation) {
        // The position uses equality and is -1 for a store not in the list; the row index is
        // always 0 here.
        itemConsumer?.invoke(DiscoverTap(bucket?.analyticsId, 0, storeAdapter.items.indexOf(store)), store)
        // Without a FragmentActivity the sheet is skipped, though the consumer has already been
        // told.
        val activity = ContextUtils.findActivity(context) as? FragmentActivity ?: return
        StorePreviewFragment.newInstance(StoreId(store.storeId), bucket?.displayType, bucket?.fillerType, "Discover")
            .show(activity.supportFragmentManager, StorePreviewFragment.TAG)
    }
}
