package flashsales

import app.ui.event.SingleEvent
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A flash sale tapped in the list (app.dispatch.ActionDispatcher kind 0): hands it to the list as
 * the item to open, which opens the flash-sale item screen.
 */
class OpenItemTask(
    private val viewModel: FlashSalesListViewModel,
    private val item: FlashSalesItem,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openItem.value = SingleEvent(item)
    }
}
