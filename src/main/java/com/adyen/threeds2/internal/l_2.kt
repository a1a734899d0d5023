package com.adyen.threeds2.internal

import app.discover.ui.DiscoverStoreRowView
import app.discover3.StoreInfoAdapter
import com.app.tgtg.model.remote.item.StoreInformation
import listener.ClickListener

/**
 * A store tapped in a store row's strip (kind 5): forwarded to the row, which hands it to its
 * consumer. (The app's click helper; the build placed it under this package.)
 */
class l_2(
    private val kind: Int,
    private val view: DiscoverStoreRowView,
    private val adapter: StoreInfoAdapter,
) : ClickListener {

    override fun onItemClick(item: Any?) {
        val store = item as? StoreInformation ?: return
        view.onStoreClicked(store)
    }
}
