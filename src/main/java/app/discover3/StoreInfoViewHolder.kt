/*
 * Passes taps on a store row to the adapter's listener, handing over the bound item rather than
 * the view.
 */
package app.discover3

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewUtils

class StoreInfoViewHolder(
    @JvmField val adapter: StoreInfoAdapter,
    itemView: StoreItemView
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @JvmField
    val storeItemView: StoreItemView = itemView

    init {
        storeItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val view = storeItemView
        // When offline, only a short toast is shown.
        if (!ItemViewUtils.isOnline(view.context)) {
            Toast.makeText(
                view.context, view.context.getString(2132017979), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // A row with no bound item ignores taps.
        if (view.item == null) {
            return
        }
        // With no listener set, the tap is dropped.
        val listener = adapter.clickListener ?: return
        listener.onItemClick(view.item!!)
    }
}
