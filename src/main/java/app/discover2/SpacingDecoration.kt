package app.discover2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewUtils

/** Space between the rows of the discover feed, and below its last row. */
class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position == 0) 0 else ItemViewUtils.dp(8)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.bottom = if (position == last) ItemViewUtils.dp(16) else 0
    }
}
