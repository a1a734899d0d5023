package discover

/**
 * The favourites list's error actions: kind 3 clears the filters, kind 4 the search text.
 */
class FavoritesActionHandler(private val fragment: FavoritesListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val filterViewModel = fragment.filterViewModel
        when (kind) {
            3 -> filterViewModel.resetFilter()
            4 -> filterViewModel.filtersRepository.update(filterViewModel.filterState.searchFilter.copy(searchText = ""))
        }
    }
}
