package ui

import android.view.Window
import androidx.core.view.WindowCompat

/** The window's status bar style. */
object StatusBarStyler {
    /** Dark status bar icons on a light screen when [isLightStatusMode], light icons otherwise. */
    fun setLightStatusBar(window: Window, isLightStatusMode: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLightStatusMode
    }
}
