/*
 * A list row for an empty favourites list: it uses the platform's two-line list layout, putting
 * the title in the first line and the subtitle in the second.
 */
package favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** The favourites list's row when it is empty: a title and a subtitle. */
class EmptyStateItem(val title: String, val subtitle: String) : AbstractItem<EmptyStateItem.ViewHolder>() {
    /**
     * Using the layout id as the view type makes all rows on this layout share one type, so they
     * can reuse each other's holders.
     */
    override val type: Int get() = layoutRes
    override val layoutRes: Int get() = android.R.layout.simple_list_item_2

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = title
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = subtitle
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
