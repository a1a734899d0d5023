package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.item.list.BasicItemDelegate
import app.item.list.CountdownItemDelegate
import app.item.list.ItemClickHolder
import app.navigation.Navigator
import app.ui.ContextUtils
import app.ui.callbacks.LambdaDispatcher
import com.app.tgtg.model.remote.item.response.BasicItem
import items.ItemScreenResolver

/**
 * A list of rows, each drawn by its ItemDelegate: the first row of a view type says which layout
 * and holder that type gets. A tap on an item's row opens the item's screen (LambdaDispatcher kind
 * 12), [origin] telling it where it was opened from.
 */
class ItemDelegateAdapter(private val origin: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = ArrayList<ItemDelegate>()

    fun setDelegates(rows: List<ItemDelegate>) {
        delegates.clear()
        delegates.addAll(rows)
        notifyDataSetChanged()
    }

    fun addDelegates(rows: List<ItemDelegate>) {
        val start = delegates.size
        delegates.addAll(rows)
        notifyItemRangeInserted(start, rows.size)
    }

    override fun getItemCount(): Int = delegates.size

    override fun getItemViewType(position: Int): Int = delegates[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val delegate = delegates.first { it.getType() == viewType }
        val view = LayoutInflater.from(parent.context).inflate(delegate.getLayoutId(), parent, false)
        return delegate.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val delegate = delegates[position]
        delegate.bindViewHolder(holder, payloads)
        val item = (delegate as? BasicItemDelegate)?.item ?: (delegate as? CountdownItemDelegate)?.item ?: return
        holder.itemView.setOnClickListener { row ->
            LambdaDispatcher(ItemClickHolder(item) { openListItem(row.context, it, origin) }, 12).invoke(null)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position in delegates.indices) {
            delegates[position].onViewRecycled(holder)
        }
    }
}

/** A list's tapped item opens its screen; [origin] tells the screen which list it was opened from. */
fun openListItem(context: Context, item: Any?, origin: String) {
    val basicItem = item as? BasicItem ?: return
    val activity = ContextUtils.findActivity(context) ?: return
    Navigator.openItem(ItemScreenResolver.activityClassFor(basicItem), activity, basicItem.information.itemId, null, origin)
}
