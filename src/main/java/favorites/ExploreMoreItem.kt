/*
 * A list row on the platform's one-line list layout: it puts the text in that layout's only
 * TextView and shows the image at its start as a compound drawable.
 */
package favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** The favourites list's "explore more" row: its text beside its image. */
class ExploreMoreItem(val text: String, val imageRes: Int) : AbstractItem<ExploreMoreItem.ViewHolder>() {
    override val type: Int get() = layoutRes
    override val layoutRes: Int get() = android.R.layout.simple_list_item_1

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val label = holder.itemView.findViewById<TextView>(android.R.id.text1)
        label.text = text
        // The zeros leave the other three edges without a drawable, and start is the right side in
        // right-to-left layouts.
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(imageRes, 0, 0, 0)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
