package app.itemview.callbacks

import itemview.ItemViewCallbacks
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stores near the item again, for the refreshed screen's nearby module.
 */
class ItemRefreshCoroutine(
    private val viewModel: ItemViewCallbacks,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadNearbyItems()
    }
}
