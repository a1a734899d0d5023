/*
 * Returns Loader.execute's result for the request with third argument 1, the same call
 * RefreshContinuation makes.
 */
package app.tasks

import imageloader.ImageRequest
import imageloader.ImageResult

class SyncContinuation(
    val owner: Loader,
    val request: ImageRequest
) {
    suspend fun run(): ImageResult {
        return Loader.execute(owner, request, 1)
    }
}
