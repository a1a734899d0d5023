package discover

import android.os.Parcelable
import app.browse.BaseTabFragment
import app.core.BrowseTab
import app.navigation.Navigator
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.DiscoverBinding
import items.ItemScreenResolver

/**
 * Discover's card list, whose cards (itembinders) the merged listener's kinds 12-16 serve: a card
 * opens its item, a category card loads its category's query in place of the current one (the
 * query from before the first category is kept in [previousQuery], the list's scroll state in
 * [savedScrollState]). Nothing in the tree describes its page; it has only these members. The
 * manufacturer tab's list is one (manufacturer.ManufacturerFragment), whose highlighted rows are
 * these cards.
 */
open class DiscoverFragment : BaseTabFragment() {

    override val tab = BrowseTab.DISCOVER

    var binding: DiscoverBinding? = null
    var currentQuery: String? = null
    var previousQuery: String? = null
    var savedScrollState: Parcelable? = null
    var isShowingCategory = false
    var shouldResetList = false

    fun onItemClick(item: BasicItem) {
        Navigator.openItem(ItemScreenResolver.activityClassFor(item), requireActivity(), item.information.itemId, null, "DISCOVER")
    }

    fun loadCategory(query: String) {
        currentQuery = query
    }
}
