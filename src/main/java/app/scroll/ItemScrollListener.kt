package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.discover.ui.TrackEventListener

/**
 * Scrolling of an item row's strip (kind 2): when the strip comes to rest, the row reports the
 * bucket as shown again, since other items of it are now in view.
 */
class ItemScrollListener(
    private val view: TrackEventListener,
    private val kind: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            view.onStripSettled()
        }
    }
}
