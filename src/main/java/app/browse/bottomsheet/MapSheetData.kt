package app.browse.bottomsheet

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * What the map's bottom sheet lists: count items in all, items grouped one list per store, and
 * the store whose marker was tapped, if any.
 */
data class MapSheetData(
    val count: Int,
    val items: List<List<BasicItem>>?,
    val selection: StoreInformation? = null,
)
