/*
 * Wraps a vertical flash-sale card list in a frame that a RecyclerView can hold as a row, passing
 * each card's action events straight to the owner's onAction. Unlike the feed's row views it keeps
 * no bucket, so each setDiscoverRow fully replaces what is shown.
 */
package app.discover.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActionListener
import app.discover3.DiscoverBucketAdapter
import app.discover3.DisplayType
import app.discover3.Event
import bindings.ViewModelHostBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A row of the bucket list: the bucket's title over its flash-sale cards, one under another. The
 * cards' taps go to onAction with their events.
 */
class ViewModelHost(
    context: Context,
    private val onAction: (Any, List<Event>) -> Unit
) : FrameLayout(context) {

    val binding: ViewModelHostBinding = ViewModelHostBinding.inflate(LayoutInflater.from(context), this, true)
    private val bucketAdapter = DiscoverBucketAdapter(DisplayType.VERTICAL)

    init {
        // Full width and content height, set as RecyclerView's own params so the parent list
        // accepts the row.
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = bucketAdapter
        bucketAdapter.listener = object : ActionListener {
            override fun onItemsClicked(item: Any, events: List<Event>) {
                onAction(item, events)
            }

            // Value changes from the cards are dropped.
            override fun onValue(value: Boolean) {}
        }
    }

    fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row that is not a bucket leaves the current title and cards as they are.
        val bucket = discoverRow as? DiscoverBucket ?: return
        binding.titleText.text = bucket.title
        bucketAdapter.updateBucket(bucket)
    }
}
