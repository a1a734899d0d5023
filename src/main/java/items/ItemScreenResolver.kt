package items

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * The screen that shows an item, by its class name: a manufacturer's item has its own details
 * screen, every other item the item screen. They are named rather than referenced, as they belong
 * to their own areas of the app.
 */
object ItemScreenResolver {

    private const val ITEM_SCREEN = "com.app.tgtg.activities.itemview.ItemViewActivity"
    private const val MANUFACTURER_ITEM_SCREEN =
        "com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity"

    @JvmStatic
    fun activityClassFor(item: BasicItem): String =
        if (item is ManufacturerItem) MANUFACTURER_ITEM_SCREEN else ITEM_SCREEN
}
