package app.navigation

import android.app.Activity

/**
 * Opens the app's screens from the given Activity.
 */
class Navigator(val activity: Activity)
