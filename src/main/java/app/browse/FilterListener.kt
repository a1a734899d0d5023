package app.browse

import com.app.tgtg.model.local.SortOption

/** Told of the sort sheet's choice for the browse tab (kind 3): its shown page loads again. */
class FilterListener(val fragment: BrowseFragment, val kind: Int) : (SortOption) -> Unit {
    override fun invoke(option: SortOption) {
        when (kind) {
            3 -> fragment.updateCurrentPage(true)
        }
    }
}
