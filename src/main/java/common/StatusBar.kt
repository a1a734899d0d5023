package common

import android.app.Activity
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Colours the status bar with the colour resource [colorRes]; [lightBackground] gives it dark icons,
 * for a light colour.
 */
fun Window.setStatusBarColor(activity: Activity, colorRes: Int, lightBackground: Boolean) {
    statusBarColor = ContextCompat.getColor(activity, colorRes)
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = lightBackground
}
