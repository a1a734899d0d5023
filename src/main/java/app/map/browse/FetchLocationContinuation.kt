/*
 * Coroutine body that sets the request time only if it is unset, fetches the location on every run
 * and copies it into currentLocation; any error is logged and ignored.
 */
package app.map.browse

import app.core.ItemViewUtils
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope

class FetchLocationContinuation(
    private val fragment: MapFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (fragment.requestTime == null) {
                fragment.requestTime = ItemViewUtils.currentTime()
            }
            fragment.userCoordinates = fragment.fetchLocation()
            val location = fragment.currentLocation
            // A null result sets both coordinates to 0.0 instead of keeping the previous location.
            location.setLatitude(fragment.userCoordinates?.latitude ?: 0.0)
            location.setLongitude(fragment.userCoordinates?.longitude ?: 0.0)
        } catch (e: Throwable) {
            Logger2.instance.info("Exception Ignored: ${e.message}")
        }
    }
}
