package app.discover.ui

import android.content.Context
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/** A feed row whose content is its own layout; it keeps the row it shows. */
class DiscoverHeaderView(context: Context) : DiscoverRowView(context) {

    private var currentRow: DiscoverRow? = null
    val discoverRow: DiscoverRow? get() = currentRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
    }
}
