/*
 * Builds a RequestChain over the owner's interceptors, starting at index 0, and returns whatever
 * proceeding with the request yields.
 */
package app.tasks

import android.graphics.Bitmap
import imageloader.ImageRequest
import intercept.RequestChain
import coil.size.Dimension

class BitmapContinuation(
    val request: ImageRequest,
    val owner: Loader,
    val dimension: Dimension,
    val loader: ImageLoaderEntry,
    val bitmap: Bitmap?
) {
    suspend fun run(): Any? {
        var boolean = false
        var runs = owner.interceptors
        // Only the bitmap's presence is forwarded, as the chain's last argument; the bitmap itself
        // never reaches RequestChain.
        if (bitmap != null) {
            boolean = true
        }
        return RequestChain(
            request,
            runs,
            0,
            request,
            dimension,
            loader,
            boolean
        ).proceed(request)
    }
}
