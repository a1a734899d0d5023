package app.location

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object LocationUtils {

    /** Shows the place at [latitude], [longitude] in the maps app the user has (a geo: link). */
    @JvmStatic
    fun openInMaps(activity: Activity, latitude: Double, longitude: Double) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$latitude,$longitude")))
        } catch (e: ActivityNotFoundException) {
            // No app can show this link; the tap does nothing.
        }
    }
}
