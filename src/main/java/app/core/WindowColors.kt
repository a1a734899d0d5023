package app.core

import android.app.Activity
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Gives the status and navigation bars the colour [colorRes]; [darkBackground] tells that the
 * colour is dark, so the bars' icons are drawn light.
 */
fun Window.applyWindowColorsThemeAware(activity: Activity, colorRes: Int, darkBackground: Boolean) {
    val color = ContextCompat.getColor(activity, colorRes)
    statusBarColor = color
    navigationBarColor = color
    val controller = WindowCompat.getInsetsController(this, decorView)
    controller.isAppearanceLightStatusBars = !darkBackground
    controller.isAppearanceLightNavigationBars = !darkBackground
}
