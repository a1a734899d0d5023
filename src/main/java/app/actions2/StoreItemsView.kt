/*
 * Shows a store's other items as a horizontal, snapping grid under a fixed title. The constructor
 * sets up the grid, and bindStore attaches the adapter, so items appear only after bindStore runs.
 */
package app.actions2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.discover.adapter.DiscoverActionHandler
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.MapBottomSheetBinding

class StoreItemsView(
    context: StoreViewActivity,
    items: ArrayList<BasicItem>,
    private val headerTitle: String?,
    private val headerSubtitle: String?
) : StoreViewBase(context, 0) {

    /**
     * Read-only view of the same ArrayList passed in.
     */
    val items: List<BasicItem> = items

    private val binding: MapBottomSheetBinding

    /**
     * The grid is horizontal, so the span count is the number of rows: two for more than one item,
     * one for a single item. An empty list gives a span count of 0, which GridLayoutManager
     * rejects.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_other_items_layout, this, false)
        addView(view)
        binding = MapBottomSheetBinding.bind(view)

        // need to determine how many rows by the item tiles
        (binding.rvItems as RecyclerView).layoutManager =
            GridLayoutManager(context, if (items.size > 1) 2 else items.size, RecyclerView.HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(binding.rvItems as RecyclerView)
    }

    override fun bindStore(store: StoreInformation) {
        this.store = store
        (binding.tvTitle as TextView).text = context.getText(R.string.store_view_more_menu)

        val adapter = StoreItemsAdapter(items, headerTitle, headerSubtitle)
        adapter.onItemClick = DiscoverActionHandler(this, 2)
        (binding.rvItems as RecyclerView).apply {
            this.adapter = adapter
        }
    }
}
