package app.core

import android.content.res.Resources
import android.graphics.Rect

/**
 * The device's screen.
 */
object ScreenInfo {

    /** The screen's bounds in pixels, from its top left corner. */
    @JvmStatic
    fun size(): Rect {
        val metrics = Resources.getSystem().displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
}
