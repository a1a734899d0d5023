package com.adyen.threeds2.internal

import android.text.Editable
import androidx.core.view.isVisible
import app.discover.ui.DiscoverStoreRowView
import app.ui.TextChangedBehavior
import com.app.tgtg.model.remote.item.StoreInformation
import databinding.SearchBinding
import listener.ClickListener

/**
 * A store tapped in a store row's strip (kind 5): forwarded to the row (view), which hands it to
 * its consumer. The map search's text after an edit (kind 2): its clear button (in adapter, the
 * search bar) shows while there is text. (The app's click helper; the build placed it under this
 * package.)
 */
class l_2(
    private val kind: Int,
    private val view: Any,
    private val adapter: Any,
) : ClickListener, TextChangedBehavior {

    override fun onItemClick(item: Any?) {
        val store = item as? StoreInformation ?: return
        (view as DiscoverStoreRowView).onStoreClicked(store)
    }

    override fun onChanged(s: Editable) {
        (adapter as SearchBinding).closeButton.isVisible = s.isNotEmpty()
    }
}
