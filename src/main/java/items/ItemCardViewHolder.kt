package items

import androidx.viewbinding.ViewBinding
import com.app.tgtg.model.remote.item.response.Item
import databinding.ItemCardBinding
import itemcard.ItemBinder
import itemcard.ItemChangedCallback
import listitems.BindingItemViewHolder
import listitems.TrackEventListener

class ItemCardViewHolder (
    itemBinding: ItemCardBinding,
    private val itemChangedCallback: ItemChangedCallback
) : BindingItemViewHolder(itemBinding, itemChangedCallback) {
    /**
     * Typed as ViewBinding so the when below tests the type. Only ItemCardBinding is bound;
     * any other binding does nothing.
     */
    private val itemBinding: ViewBinding = itemBinding

    override fun bind(text: TrackEventListener?) {
        // Null data skips binding; non-null data that is not an Item throws ClassCastException.
        text ?: return
        (text.data as Item?)?.let {
            when (itemBinding) {
                is ItemCardBinding -> ItemBinder(it, itemBinding, itemChangedCallback).bind()

                else -> Unit
            }
        }
    }
}
