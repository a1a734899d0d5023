package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows, each drawn by its ItemDelegate: the first row of a view type says which layout
 * and holder that type gets.
 */
class ItemDelegateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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
        delegates[position].bindViewHolder(holder, ArrayList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegates[position].bindViewHolder(holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position in delegates.indices) {
            delegates[position].onViewRecycled(holder)
        }
    }
}
