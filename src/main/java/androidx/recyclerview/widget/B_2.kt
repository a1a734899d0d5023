package androidx.recyclerview.widget

import android.view.MotionEvent
import app.discover.ui.TrackEventListener
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp

/**
 * Touch handling of an item row's horizontal strip (kind 6): while a touch moves the strip
 * sideways, the vertical feed around it is kept from taking the gesture over. Kind 2 is a scroll
 * of the item screen's nearby stores, which reports the items that came into view. (The app's
 * helper; the build placed it under this package.)
 */
class B_2(
    private val rowView: Any,
    private val kind: Int,
) : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 2) (rowView as NearByStoresModuleViewExp).trackVisibleImpressions()
    }

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A mostly vertical move goes back to the feed.
                val horizontal = Math.abs(e.x - downX) >= Math.abs(e.y - downY)
                rv.parent?.requestDisallowInterceptTouchEvent(horizontal)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
