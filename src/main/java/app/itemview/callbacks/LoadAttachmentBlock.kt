package app.itemview.callbacks

import android.content.Intent
import android.net.Uri
import itemview.ItemViewCallbacks
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a donation item's attachment (its document's [url]) in the app that shows it, then ends
 * the screen's attachment loading.
 */
class LoadAttachmentBlock(
    private val viewModel: ItemViewCallbacks,
    private val url: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { viewModel.contextHolder.context.startActivity(intent) }
        viewModel.attachmentLoading.postValue(false)
    }
}
