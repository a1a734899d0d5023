/*
 * Shows StoreInformation entries, each in a StoreItemView wrapped by StoreInfoViewHolder.
 */
package app.discover3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import listener.ClickListener

class StoreInfoAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter sends no change notifications itself.
     */
    val items = ArrayList<StoreInformation>()

    var clickListener: ClickListener? = null

    var displayType: String? = null
    var fillerType: String? = null

    override fun getItemCount(): Int = items.size

    /**
     * Every position uses the same layout, so all rows share one view pool.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_store_information
    }

    override fun onBindViewHolder(holder0: RecyclerView.ViewHolder, pos: Int) {
        val holder = holder0 as StoreInfoViewHolder
        holder.storeItemView.item = items[pos]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because only one kind of view exists.
        val itemView = StoreItemView(parent.context)
        return StoreInfoViewHolder(this, itemView)
    }
}
