package app.discover.ui

import android.content.Context
import app.databinding.DismissibleCardBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The dismissible card of the feed: a title, an image and two texts, taken from its bucket
 * (title, description, button). notifyCardDismissed tells the feed to take the card out.
 */
class ItemRefreshCoroutine(context: Context, defStyleAttr: Int) : DiscoverRowView(context, null, defStyleAttr) {

    lateinit var binding: DismissibleCardBinding
    private lateinit var currentRow: DiscoverRow
    val discoverRow: DiscoverRow get() = currentRow
    var notifyCardDismissed: ((DiscoverRow) -> Unit)? = null
        private set

    fun setNotifyCardDismissed(listener: (DiscoverRow) -> Unit) {
        notifyCardDismissed = listener
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
        val bucket = discoverRow as? DiscoverBucket ?: return
        binding.cardTitle.title.text = bucket.title
        binding.firstText.text = bucket.description
        binding.secondText.text = bucket.button
    }
}
