package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * The device's location, as the system's location service knows it.
 */
class LocationManager(private val context: Context) {

    private val systemLocationManager: android.location.LocationManager
        get() = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager

    fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(systemLocationManager)

    /**
     * The newest last known fix of any provider, or null without the location permission or a fix.
     */
    suspend fun getLocation(): LatLngInfo? {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) return null
        val manager = systemLocationManager
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return null
        return LatLngInfo(location.latitude, location.longitude)
    }

    /** Where the device is now, as far as it is known (see getLocation). */
    suspend fun currentLocation(): LatLngInfo? = getLocation()
}
