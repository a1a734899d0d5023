/*
 * Binds one flash-sales bucket to a horizontal card list and turns the list's action events into a
 * card tap or a heart tap for the consumers the feed sets. The stored bucket supplies the
 * analytics id that each tap report carries, so setDiscoverRow should come before any tap.
 */
package app.discover.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import actions.ActionListener
import adapter.openListItem
import app.discover3.DiscoverBucketAdapter
import app.discover3.DisplayType
import app.discover3.Event
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.databinding.FlashSalesRowBinding
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import repository.ItemRepository
import javax.inject.Inject

/**
 * The flash-sales row: the bucket's title over its flash-sale cards. A card tap goes to the
 * flash-sales consumer and opens its item; a heart tap is sent to the server, and once the server
 * has it the card shows it and the favourite-click consumer is told, as in the item strips.
 */
class DiscoverFlashSalesView(context: Context) : DiscoverRowView(context) {

    /**
     * Left unset until inject runs, so a heart tap before that throws on the lateinit read.
     */
    @Inject
    lateinit var itemRepository: ItemRepository

    val binding = FlashSalesRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val bucketAdapter = DiscoverBucketAdapter(DisplayType.HORIZONTAL)
    private var bucket: DiscoverBucket? = null
    /**
     * When null, a card tap still opens its item; only the report is skipped.
     */
    private var flashSalesConsumer: ((DiscoverTap, Any?) -> Unit)? = null
    private var favoriteClickConsumer: ((Any?) -> Unit)? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = bucketAdapter
        bucketAdapter.listener = object : ActionListener {
            override fun onItemsClicked(item: Any, events: List<Event>) {
                when {
                    // Favourite is checked first, so events holding both types count as a heart
                    // tap only.
                    events.any { it.type == Event.Type.FAVORITE_ITEM } -> onFavoriteClicked(item)
                    events.any { it.type == Event.Type.VIEW_DETAILS } -> {
                        // The position is found by identity and is -1 if the adapter no longer
                        // holds that object; the row index is always 0 here.
                        flashSalesConsumer?.invoke(DiscoverTap(bucket?.analyticsId, 0, bucketAdapter.items.indexOfFirst { it === item }), item)
                        openListItem(context, item, "DISCOVER")
                    }
                }
            }

            override fun onValue(value: Boolean) {}
        }
    }

    override fun inject(injector: DiscoverViewInjector) {
        injector.injectDiscoverFlashSalesView(this)
    }

    private fun onFavoriteClicked(item: Any) {
        // The consumer hears of it only after the server accepts the change; an item that is not a
        // BasicItem, or a view without a lifecycle owner, does nothing.
        sendFavorite(itemRepository, item) { favoriteClickConsumer?.invoke(it) }
    }

    fun setFlashSalesConsumer(consumer: ((DiscoverTap, Any?) -> Unit)?) {
        flashSalesConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteClickConsumer = consumer
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row that is not a bucket is ignored, leaving the previous title and cards showing.
        val bucket = discoverRow as? DiscoverBucket ?: return
        this.bucket = bucket
        binding.titleText.text = bucket.title
        bucketAdapter.updateBucket(bucket)
    }
}
