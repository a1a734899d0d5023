package app.discover.ui

import app.discover3.DiscoverItemView
import listener.ClickListener

/**
 * An item strip's report to its row: 0 an item was tapped (the strip hands over the item's view),
 * 1 an item's heart was tapped (the strip hands over the item).
 */
class BucketViewCallback(
    private val view: TrackEventListener,
    private val kind: Int,
) : ClickListener {

    override fun onItemClick(item: Any?) {
        when (kind) {
            0 -> view.onItemClicked((item as DiscoverItemView).item)
            else -> view.onFavoriteClicked(item)
        }
    }
}
