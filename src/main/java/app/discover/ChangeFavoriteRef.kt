/*
 * Adapts a BrowseViewModel into a (BasicItem) -> Unit callback that hands each invoked item to
 * changeFavorite.
 */
package app.discover

import com.app.tgtg.model.remote.item.response.BasicItem

// Function reference to BrowseViewModel.changeFavorite.
internal class ChangeFavoriteRef(
    private val viewModel: BrowseViewModel
) : (BasicItem) -> Unit {
    override fun invoke(item: BasicItem) {
        viewModel.changeFavorite(item)
    }
}
