package discovercards

import android.content.Context
import app.discover.ui.DiscoverRowView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** The careers card of the discover feed; dismissing it hands its row to [onDismiss]. */
class CareersCardView(context: Context) : DiscoverRowView(context) {

    private lateinit var currentRow: DiscoverRow
    val discoverRow: DiscoverRow get() = currentRow
    var onDismiss: (DiscoverRow) -> Unit = {}

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
    }
}
