package app.item.holder

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

/** What the manufacturer menu's rows tell their host: an item tapped. */
interface ItemChangeCallback {
    fun onItemClicked(item: BaseItemMnuV2)
}
