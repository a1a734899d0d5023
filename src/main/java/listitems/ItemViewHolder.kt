package listitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an item list, bound to the entry it shows. */
abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: TrackEventListener?) {}
}
