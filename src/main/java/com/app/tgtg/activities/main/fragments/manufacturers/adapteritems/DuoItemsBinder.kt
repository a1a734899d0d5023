package com.app.tgtg.activities.main.fragments.manufacturers.adapteritems

import android.view.View
import app.item.holder.ItemChangeCallback
import app.item.holder.MenuItemWrapper
import app.item.holder.MnuItemViewHolder
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import databinding.ItemMenuV2DuoBinding

/**
 * Two menu items side by side, each in an item row's views; [viewMap] keeps the view each item
 * shows in. A missing item leaves its half hidden.
 */
class DuoItemsBinder(
    val itemLeft: BaseItemMnuV2?,
    val itemRight: BaseItemMnuV2?,
    val binding: ItemMenuV2DuoBinding,
    val itemChangedCallback: ItemChangeCallback
) {
    val viewMap = mutableMapOf<View, BaseItemMnuV2>()

    fun bindItem(index: Int, item: BaseItemMnuV2?) {
        val half = if (index == 0) binding.itemLeft else binding.itemRight
        half.root.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        if (item == null) return
        MnuItemViewHolder(half, itemChangedCallback, false).bind(MenuItemWrapper(ItemMnuV2(item)))
        viewMap[half.root] = item
    }
}
