package app.discover.ui

import android.content.Context
import app.databinding.DismissibleCardBinding
import app.helpcenter.HelpSource
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The dismissible card of the feed: a title, its text and a help link, taken from its bucket
 * (title, description, button). The close image dismisses the card for good (notifyCardDismissed
 * tells the feed to take it out); the help link opens the help center's answer.
 */
class ItemRefreshCoroutine(context: Context, defStyleAttr: Int) : DiscoverRowView(context, null, defStyleAttr) {

    lateinit var binding: DismissibleCardBinding
    private lateinit var currentRow: DiscoverRow
    val discoverRow: DiscoverRow get() = currentRow
    val helpDeskConstant = HelpSource.DISCOVER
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
        binding.image.setOnClickListener(DiscoverRowClickListener(this, 0))
        binding.secondText.setOnClickListener(DiscoverRowClickListener(this, 1))
    }
}
