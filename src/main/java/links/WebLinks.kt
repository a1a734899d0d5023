package links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.navigation.Navigator
import webview.WebViewLauncher

/** Opens the web pages, store websites and map places that screens link to. */
object WebLinks {
    /** [url] in the app's web view, under [title] (or [titleRes] without one). */
    fun openWebPage(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean, title: String?) {
        WebViewLauncher.open(activity, destination, url, titleRes, allowZoom, title)
    }

    /**
     * A policy page in the app's web view under [titleRes]; [defaults] is the compiled call's mask
     * of the arguments it left to their defaults (no zoom, no text title).
     */
    fun openPolicyPage(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean, defaults: Int) {
        WebViewLauncher.open(activity, destination, url, titleRes)
    }

    /** The place in a map app. */
    fun openMaps(activity: Activity, latitude: Double, longitude: Double) {
        Navigator.openMapLocation(activity, latitude, longitude)
    }

    /** The store's own website in the browser; nothing without one. */
    fun openWebsite(activity: Activity, website: String?) {
        if (website.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
        } catch (e: ActivityNotFoundException) {
            // No app can show this link; the tap does nothing.
        }
    }
}
