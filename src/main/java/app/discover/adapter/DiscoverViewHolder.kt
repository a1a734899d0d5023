package app.discover.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import databinding.StorePreviewBinding

class DiscoverViewHolder(
    val adapter: StorePreviewItemListAdapter,
    val layoutInflater: LayoutInflater,
    val binding: StorePreviewBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * View type 0 must stay distinct from the other view types used in the same adapter.
     */
    companion object {
        const val viewType: Int = 0
    }
}
