package itemlist

import com.app.tgtg.model.local.SortOption

/** Told of the sort sheet's choice for the item list (kind 1): the list loads again from its top. */
class SortSelectionListener(val fragment: ItemListFragment, val kind: Int) : (SortOption) -> Unit {
    override fun invoke(option: SortOption) {
        when (kind) {
            1 -> fragment.reload()
        }
    }
}
