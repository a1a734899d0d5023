package app.itemview.callbacks

import com.app.tgtg.model.remote.item.response.BasicItem
import itemview.ItemViewCallbacks
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Flips the item's favourite on the server; once the server accepts, the item's own flag follows
 * (which tells its listeners, such as the screen's heart).
 */
class ItemFavoriteCoroutine(
    private val viewModel: ItemViewCallbacks,
    private val item: BasicItem,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.changeFavorite(item)
    }
}
