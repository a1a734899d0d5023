/*
 * Coroutine body that always resets the request time, refetches the location and copies it into
 * currentLocation, using 0.0 when null. Errors are logged and dropped.
 */
package app.map.browse

import app.core.ItemViewUtils
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope

class RefreshLocationContinuation(
    private val fragment: MapFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.requestTime = ItemViewUtils.currentTime()
            fragment.userCoordinates = fragment.fetchLocation()
            val location = fragment.currentLocation
            location.setLatitude(fragment.userCoordinates?.latitude ?: 0.0)
            location.setLongitude(fragment.userCoordinates?.longitude ?: 0.0)
            // The flag keeps a location refresh from overriding a camera position that is already
            // set.
            if (!fragment.hasMovedCamera) {
                fragment.moveCameraToUser()
            }
        } catch (e: Throwable) {
            Logger2.instance.info("Exception Ignored: ${e.message}")
        }
    }
}
