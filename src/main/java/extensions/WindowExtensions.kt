package extensions

import android.app.Activity
import android.view.Window
import common.setStatusBarColor

/** Colours the status bar with [colorRes]; [lightBackground] gives it dark icons. */
fun Window.applyStatusBar(activity: Activity, colorRes: Int, lightBackground: Boolean) =
    setStatusBarColor(activity, colorRes, lightBackground)
