package app.map.viewmodel

import app.discover.BrowseViewModel
import app.discover.LoadItemsJob
import kotlinx.coroutines.CoroutineScope
import utils.defaultRadius

/**
 * Loads the first page of items around the user for the map's sheet when the clusters came without
 * items; LoadItemsJob keeps them in the view model's expandedItems.
 */
class MapItemsLoader(
    private val viewModel: BrowseViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoadItemsJob(1, viewModel, defaultRadius(), scope).run()
    }
}
