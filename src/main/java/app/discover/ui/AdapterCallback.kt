package app.discover.ui

import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/**
 * A row's report to the feed adapter: 0 the row's card was dismissed, 1 the card was clicked,
 * 2 the bucket was shown (no consumer of the feed takes bucket impressions).
 */
class AdapterCallback(
    private val adapter: DiscoverAdapter,
    private val kind: Int,
) : (DiscoverRow) -> Unit {

    override fun invoke(row: DiscoverRow) {
        when (kind) {
            0 -> adapter.removeRow(row)
            1 -> adapter.onCardClicked(row)
            else -> Unit
        }
    }
}
