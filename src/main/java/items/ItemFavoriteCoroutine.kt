package items

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A flash-sale card's countdown has run out: the card shows sold out. */
class ItemFavoriteCoroutine(
    private val holder: FlashSalesItemViewHolder,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        holder.binder.setInactiveState(true)
    }
}
