package discover

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.navigation.Navigator
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.DiscoverBinding
import items.ItemScreenResolver

/**
 * Discover's card list, whose cards (itembinders) the merged listener's kinds 12-16 serve: a card
 * opens its item, a category card loads its category's query in place of the current one (the
 * query from before the first category is kept in [previousQuery], the list's scroll state in
 * [savedScrollState]). Nothing in the tree describes its page; it has only these members.
 */
class DiscoverFragment : Fragment() {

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
