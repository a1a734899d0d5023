/*
 * Hands the request to Loader.execute with 0 as its third argument and returns that result
 * unchanged.
 */
package app.tasks

import imageloader.ImageRequest
import imageloader.ImageResult

class LoadContinuation(
    val owner: Loader,
    val request: ImageRequest
) {
    suspend fun run(): ImageResult {
        val a2 = Loader.execute(owner, request, 0)
        return a2
    }
}
