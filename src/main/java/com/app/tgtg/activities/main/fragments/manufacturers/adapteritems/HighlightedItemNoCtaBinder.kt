package com.app.tgtg.activities.main.fragments.manufacturers.adapteritems

import app.item.holder.ItemChangeCallback
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import databinding.ItemMenuV2HighlightedNoCtaBinding
import itembinders.HighlightedNoCtaBinder
import itemlist.ItemModel
import itemlist.ItemType

/**
 * A highlighted menu row without a call to action, as Discover's card of that kind: a tap (the
 * merged listener's kind 12) hands its item to the menu's host.
 */
class HighlightedItemNoCtaBinder(
    val highlightedItem: HighlightedItemMnuV2?,
    val binding: ItemMenuV2HighlightedNoCtaBinding,
    val itemChangedCallback: ItemChangeCallback
) : HighlightedNoCtaBinder(ItemModel(manufacturerItem(highlightedItem!!.item), ItemType.BASE_ITEM, highlightedItem), itemChangedCallback)
