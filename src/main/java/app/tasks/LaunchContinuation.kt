package app.tasks

import imageloader.ImageRequest
import imageloader.ImageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import coil.target.ViewTarget
import androidx.transition.ViewUtils

class LaunchContinuation(
    val owner: Loader,
    val request: ImageRequest
) {
    suspend fun run(scope: CoroutineScope): ImageResult {
        // On the main thread, Main.immediate starts the refresh at once, possibly before reset()
        // below.
        val v = scope.async(Dispatchers.Main.immediate) {
            RefreshContinuation(owner, request).run()
        }
        // If the target is not a ViewTarget, there is no view request manager to reset.
        (request.target as? ViewTarget<*>)?.let { ViewUtils.getRequestManager(it.view).reset() }
        return v.await()
    }
}
