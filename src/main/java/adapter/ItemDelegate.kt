package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of an ItemDelegateAdapter: the row's layout, its holder, and how it binds. Rows of one
 * kind share getType(), the adapter's view type.
 */
abstract class ItemDelegate {

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    abstract fun getType(): Int

    /** Binds the row's data to holder; the base binds nothing. */
    open fun bindViewHolder(holder: RecyclerView.ViewHolder?, payloads: MutableList<Any>) {
    }

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }
}
