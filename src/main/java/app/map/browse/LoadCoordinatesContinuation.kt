/*
 * Coroutine body that fills in the request time and user coordinates only when each is still null.
 * Unlike the other location bodies it catches nothing, so a failure reaches the launching scope.
 */
package app.map.browse

import app.core.ItemViewUtils
import kotlinx.coroutines.CoroutineScope

class LoadCoordinatesContinuation(
    private val fragment: MapFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.requestTime == null) {
            fragment.requestTime = ItemViewUtils.currentTime()
        }
        // Coordinates are only fetched once
        if (fragment.userCoordinates == null) {
            fragment.userCoordinates = fragment.fetchLocation()
        }
    }
}
