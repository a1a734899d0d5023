package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * One row of the discover screen: its texts, the display and filler types that pick its layout and
 * its "see all" list, and its items.
 */
@kotlinx.serialization.Serializable
data class DiscoverBucket(
    val title: String? = null,
    val bucketTitle: String? = null,
    val description: String? = null,
    val button: String? = null,
    val displayType: String? = null,
    val fillerType: String? = null,
    val items: List<BasicItem>? = null,
    val stores: List<StoreInformation>? = null,
    val analyticsId: String? = null,
    val donation: String? = null,
) : DiscoverRow {

    /**
     * The feed row a bucket is shown in is picked by its display type: stores, flash sales and the
     * dismissible card have their own rows, every other bucket is a horizontal list of its items.
     */
    override fun getLayoutFile(): Int = when (displayType) {
        DISPLAY_TYPE_STORES -> R.layout.discover_store_row
        DISPLAY_TYPE_FLASH_SALES -> R.layout.discover_flash_sales
        DISPLAY_TYPE_DISMISSIBLE_CARD -> R.layout.discover_dismissible_card
        else -> R.layout.discover_item_row
    }

    /** A manufacturer bucket opens the manufacturer tab rather than a list of its own. */
    override fun isManufacturer(): Boolean = displayType == "MANUFACTURER"

    companion object {
        const val DISPLAY_TYPE_STORES = "STORES"
        const val DISPLAY_TYPE_FLASH_SALES = "FLASH_SALES"
        const val DISPLAY_TYPE_DONATION = "DONATION"
        const val DISPLAY_TYPE_DISMISSIBLE_CARD = "DISMISSIBLE_CARD"
    }
}
