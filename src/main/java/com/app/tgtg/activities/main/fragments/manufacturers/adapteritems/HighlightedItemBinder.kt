package com.app.tgtg.activities.main.fragments.manufacturers.adapteritems

import app.item.holder.ItemChangeCallback
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.Price
import databinding.ItemMenuV2HighlightedBinding
import itembinders.HighlightedCtaBinder
import itemlist.ItemModel
import itemlist.ItemType

/**
 * A highlighted menu row with a call to action, as Discover's highlighted card: a tap (the merged
 * listener's kind 14) hands its item to the menu's host.
 */
class HighlightedItemBinder(
    val highlightedItem: HighlightedItemMnuV2?,
    val binding: ItemMenuV2HighlightedBinding,
    val itemChangedCallback: ItemChangeCallback
) : HighlightedCtaBinder(ItemModel(manufacturerItem(highlightedItem!!.item), ItemType.BASE_ITEM, highlightedItem), itemChangedCallback)

/** The menu item as an item the item screens open: a manufacturer's item of that id. */
fun manufacturerItem(item: BaseItemMnuV2): ManufacturerItem {
    val location = StoreLocation(address = Address())
    val information = MagicBagItemInformation(ItemId(item.itemId.orEmpty()), item.coverPicture ?: Picture(), item.itemPrice ?: Price("", 0, 0))
    return ManufacturerItem(information, StoreInformation(storeId = "", storeLocation = location, isManufacturer = true), PickupInterval(), location)
}
