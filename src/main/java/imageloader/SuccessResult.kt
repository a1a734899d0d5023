/*
 * Carries the drawable of a finished load with its request, data source, cache keys and two flags.
 * equals compares all seven fields, and hashCode folds the same seven with the usual 31
 * multiplier, so results that are equal by value hash alike.
 */
package imageloader

import android.graphics.drawable.Drawable
import cache.MemoryCacheKey
import coil.decode.DataSource

class SuccessResult(
        val drawable: Drawable,
        private val request: ImageRequest,
        val dataSource: DataSource,
        val memoryCacheKey: MemoryCacheKey?,
        val diskCacheKey: String?,
        val isSampled: Boolean,
        val isPlaceholderCached: Boolean
) : ImageResult2() {

    override fun getRequest(): ImageRequest = request

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SuccessResult) {
            return drawable == other.drawable &&
                    request == other.request &&
                    dataSource == other.dataSource &&
                    memoryCacheKey == other.memoryCacheKey &&
                    diskCacheKey == other.diskCacheKey &&
                    isSampled == other.isSampled &&
                    isPlaceholderCached == other.isPlaceholderCached
        }
        return false
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // Null cache keys add 0, which matches equals treating two null keys as equal.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // Booleans hash as 1231 for true and 1237 for false, per java.lang.Boolean.
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
