package app.mnu

import app.item.holder.ItemChangeCallback
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import databinding.ItemMenuBinding

/** A menu item row's tap: the row's item goes to the menu's host, which opens it. */
class MnuItemClickListener(
    val item: ItemMnuV2,
    val binding: ItemMenuBinding,
    val itemChangedCallback: ItemChangeCallback,
    val hideOldPrice: Boolean
) {
    fun onClick() {
        itemChangedCallback.onItemClicked(item.item)
    }

    companion object {
        /** An item can be bought while it has stock. */
        @JvmStatic
        fun isAvailable(item: BaseItemMnuV2): Boolean = item.availableStock > 0
    }
}
