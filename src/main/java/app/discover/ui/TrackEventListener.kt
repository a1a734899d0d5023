package app.discover.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.openListItem
import app.databinding.ItemRowBinding
import app.discover.adapter.DiscoverActionHandler
import app.discover3.DiscoverItemAdapter
import app.ui.ViewClickUtils
import app.actions2.ActionHandler
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import discovercards.BucketHolder
import kotlinx.coroutines.launch
import repository.ItemRepository
import javax.inject.Inject

/**
 * The feed's default row: a bucket's title over a horizontal strip of its items. Item taps go to
 * the item consumer and open the item; a heart tap is sent to the server, and the strip shows the
 * new state once the server has it. Its "see all" opens the bucket's own screen.
 */
class TrackEventListener(context: Context, defStyleAttr: Int) : DiscoverRowView(context, null, defStyleAttr) {

    @Inject
    lateinit var itemRepository: ItemRepository

    lateinit var binding: ItemRowBinding
    lateinit var itemAdapter: DiscoverItemAdapter
    lateinit var layoutManager: LinearLayoutManager

    private var bucket: DiscoverBucket? = null
    private var verticalPosition: Int = 0
    private var bucketImpressionListener: ((DiscoverRow) -> Unit)? = null
    private var itemConsumer: ((DiscoverTap, Any?) -> Unit)? = null
    private var favoriteClickConsumer: ((Any?) -> Unit)? = null
    private var favoriteAdapterConsumer: ((Any?) -> Unit)? = null

    override fun inject(injector: DiscoverViewInjector) {
        injector.injectTrackEventListener(this)
    }

    fun setBucketImpressionListener(listener: (DiscoverRow) -> Unit) {
        bucketImpressionListener = listener
    }

    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.recyclerView.setRecycledViewPool(viewPool)
    }

    fun setItemConsumer(consumer: ((DiscoverTap, Any?) -> Unit)?) {
        itemConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteClickConsumer = consumer
    }

    fun setFavoriteAdapterConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteAdapterConsumer = consumer
    }

    fun setVerticalPosition(position: Int) {
        verticalPosition = position
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        val bucket = discoverRow as? DiscoverBucket ?: return
        this.bucket = bucket
        binding.titleText.text = bucket.title
        itemAdapter.updateItems(bucket.displayType ?: "", bucket.items, bucket.fillerType ?: "")
        // "See all" opens the bucket's own screen (DiscoverActionHandler kind 12).
        binding.root.findViewById<BucketHolder>(R.id.seeAll)?.let { seeAll ->
            seeAll.bucket = bucket
            seeAll.visibility = View.VISIBLE
            // A manufacturer or favourites bucket's opens its tab (ActionHandler kind 2).
            ViewClickUtils.setClickHandler(seeAll, if (bucket.isManufacturer() || bucket.displayType == DISPLAY_TYPE_FAVORITES) ActionHandler(2, this, bucket) else DiscoverActionHandler(seeAll, 12))
        }
        bucketImpressionListener?.invoke(bucket)
        if (bucket.displayType == DISPLAY_TYPE_FAVORITES) {
            favoriteAdapterConsumer?.invoke(bucket)
        }
    }

    /** The strip came to rest: its bucket is reported as shown. */
    fun onStripSettled() {
        bucket?.let { bucketImpressionListener?.invoke(it) }
    }

    fun onItemClicked(item: Any?) {
        itemConsumer?.invoke(DiscoverTap(bucket?.analyticsId, verticalPosition, itemAdapter.items.indexOf(item)), item)
        // The tapped item opens its screen, as the other lists' items do.
        openListItem(context, item, "DISCOVER")
    }

    fun onFavoriteClicked(item: Any?) {
        sendFavorite(itemRepository, item) { basicItem ->
            val position = itemAdapter.items.indexOf(basicItem)
            if (position >= 0) itemAdapter.notifyItemChanged(position)
            favoriteClickConsumer?.invoke(basicItem)
        }
    }

    private companion object {
        const val DISPLAY_TYPE_FAVORITES = "FAVORITES"
    }
}

/** A heart tapped in a Discover row is sent to the server; once it has it, the item shows it and [done] runs. */
internal fun DiscoverRowView.sendFavorite(itemRepository: ItemRepository, item: Any?, done: (BasicItem) -> Unit) {
    val basicItem = item as? BasicItem ?: return
    val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
    scope.launch {
        itemRepository.changeFavorite(basicItem, null).onSuccess {
            basicItem.changeFavorite(!basicItem.favorite)
            done(basicItem)
        }
    }
}
