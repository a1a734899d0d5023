package app.discover.ui

import android.content.Context
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/**
 * A feed row that can take itself out of the feed: the runnable it is given removes its row.
 */
open class DiscoverSelfRemovingView(context: Context) : DiscoverRowView(context) {

    private var currentRow: DiscoverRow? = null
    val discoverRow: DiscoverRow? get() = currentRow
    var selfRemovalRunnable: Runnable? = null
        private set

    fun setSelfRemovalRunnable(runnable: Runnable) {
        selfRemovalRunnable = runnable
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        currentRow = discoverRow
    }
}
