/*
 * Gives the whole screen as a rectangle starting at the origin, sized from the system's display
 * metrics.
 */
package util

import android.content.res.Resources
import android.graphics.Rect

/** The device's screen in pixels. */
object ScreenUtils {

    @JvmStatic
    fun screenBounds(): Rect {
        val metrics = Resources.getSystem().displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
