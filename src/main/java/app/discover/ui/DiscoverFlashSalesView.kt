package app.discover.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import actions.ActionListener
import app.discover3.DiscoverBucketAdapter
import app.discover3.DisplayType
import app.discover3.Event
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.databinding.FlashSalesRowBinding
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The flash-sales row: the bucket's title over its flash-sale cards. A card tap goes to the
 * flash-sales consumer, a heart tap to the favourite-click consumer.
 */
class DiscoverFlashSalesView(context: Context) : DiscoverRowView(context) {

    val binding = FlashSalesRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val bucketAdapter = DiscoverBucketAdapter(DisplayType.HORIZONTAL)
    private var bucket: DiscoverBucket? = null
    private var flashSalesConsumer: ((DiscoverTap, Any?) -> Unit)? = null
    private var favoriteClickConsumer: ((Any?) -> Unit)? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = bucketAdapter
        bucketAdapter.listener = object : ActionListener {
            override fun onItemsClicked(item: Any, events: List<Event>) {
                when {
                    events.any { it.type == Event.Type.FAVORITE_ITEM } -> favoriteClickConsumer?.invoke(item)
                    events.any { it.type == Event.Type.VIEW_DETAILS } ->
                        flashSalesConsumer?.invoke(DiscoverTap(bucket?.analyticsId, 0, bucketAdapter.items.indexOfFirst { it === item }), item)
                }
            }

            override fun onValue(value: Boolean) {}
        }
    }

    fun setFlashSalesConsumer(consumer: ((DiscoverTap, Any?) -> Unit)?) {
        flashSalesConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteClickConsumer = consumer
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        val bucket = discoverRow as? DiscoverBucket ?: return
        this.bucket = bucket
        binding.titleText.text = bucket.title
        bucketAdapter.updateBucket(bucket)
    }
}
