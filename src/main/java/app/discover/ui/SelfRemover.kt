package app.discover.ui

/**
 * Removes a self-removing row (kind 0: DiscoverSelfRemovingView, 1: RatingCallback) from the feed.
 */
class SelfRemover(
    private val kind: Int,
    private val view: DiscoverRowView,
    private val adapter: DiscoverAdapter,
) : Runnable {

    override fun run() {
        val row = when (kind) {
            0 -> (view as DiscoverSelfRemovingView).discoverRow
            else -> (view as RatingCallback).discoverRow
        } ?: return
        adapter.removeRow(row)
    }
}
