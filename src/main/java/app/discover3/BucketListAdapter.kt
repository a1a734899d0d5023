/*
 * Shows a list of DiscoverRow entries, each inside its own ViewModelHost, and sends clicks from
 * every host to one shared listener. Each row's layout resource id is also its view type, and
 * onCreateViewHolder can only build rows whose layout is discover_view_model.
 */
package app.discover3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.ActionListener
import app.discover.ui.ViewModelHost
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

class BucketListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ActionListener? = null
    val items = ArrayList<DiscoverRow>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.getLayoutFile()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.discover_view_model -> {
                // The lambda reads listener when a click happens, so a listener assigned after the
                // holder was created still gets the event.
                val host = ViewModelHost(parent.context) { response, event ->
                    listener?.onItemsClicked(response, event)
                }
                ViewModelHolder(host)
            }

            else -> throw IllegalStateException("Unexpected value: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewModelHolder
        val item = items[position]
        viewHolder.host.setDiscoverRow(item)
    }

}
