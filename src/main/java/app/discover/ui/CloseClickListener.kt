package app.discover.ui

import android.content.Context
import app.databinding.CloseCardBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A feed card with a title over a list: a tap on the card is reported to the feed and handed to
 * the action consumer.
 */
class CloseClickListener(context: Context, defStyleAttr: Int) : DiscoverRowView(context, null, defStyleAttr) {

    lateinit var binding: CloseCardBinding
    var actionConsumer: (DiscoverRow) -> Unit = {}
    private var currentRow: DiscoverRow? = null
    val discoverRow: DiscoverRow? get() = currentRow
    private var onCardClicked: ((DiscoverRow) -> Unit)? = null

    fun setOnCardClicked(listener: (DiscoverRow) -> Unit) {
        onCardClicked = listener
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
        binding.title.text = (discoverRow as? DiscoverBucket)?.title
        binding.root.setOnClickListener {
            onCardClicked?.invoke(discoverRow)
            actionConsumer(discoverRow)
        }
    }
}
