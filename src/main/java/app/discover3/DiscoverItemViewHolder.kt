/*
 * Wraps one discover cell and, at construction, wires its tap and favourite callback to the
 * adapter's listeners.
 */
package app.discover3

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.storeview.modules.StoreItemView
import app.core.ItemViewUtils

class DiscoverItemViewHolder(
    @JvmField val adapter: DiscoverItemAdapter,
    itemView: DiscoverItemView
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @JvmField
    val discoverItemView: DiscoverItemView = itemView

    init {
        discoverItemView.setOnClickListener(this)
        // ViewActions type 0 reads adapter.favoriteListener at tap time, so a listener set later
        // is still used.
        discoverItemView.favoriteOnClickLister = ViewActions(this, 0) as () -> Unit
    }

    override fun onClick(v: View) {
        val view = discoverItemView
        // Offline taps only show a short toast and never reach the listener.
        if (!ItemViewUtils.isOnline(view.context)) {
            Toast.makeText(view.context, view.context.getString(2132017979), Toast.LENGTH_SHORT).show()
            return
        }
        val listener = adapter.clickListener ?: return
        // Any other view, such as FillerItemView, is ignored.
        if (view is ItemListItem || view is StoreItemView) {
            listener.onItemClick(view)
        }
    }
}
