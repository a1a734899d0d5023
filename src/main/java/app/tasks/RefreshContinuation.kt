/*
 * Hands the request to Loader.execute with 1 as its third argument, as SyncContinuation does.
 */
package app.tasks

import imageloader.ImageRequest
import imageloader.ImageResult

class RefreshContinuation(
    val owner: Loader,
    val request: ImageRequest
) {
    suspend fun run(): ImageResult {
        return Loader.execute(owner, request, 1)
    }
}
