package webview

import android.app.Activity
import android.content.Intent
import app.core.CalendarHelper

/** Opens a page of the web in the app's web view (WebViewActivity, named: another area's screen). */
object WebViewLauncher {

    private const val WEB_VIEW_SCREEN = "com.app.tgtg.activities.webview.WebViewActivity"

    /**
     * Shows [url] under the title [titleRes] (or the text [title], when given); [destination] names
     * the page, [allowZoom] lets it zoom.
     */
    fun open(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean = false, title: String? = null) {
        activity.startActivity(
            Intent().setClassName(activity, WEB_VIEW_SCREEN)
                .putExtra("DESTINATION", destination)
                .putExtra("URL", url)
                .putExtra("TITLE", titleRes)
                .putExtra("ALLOW_ZOOM", allowZoom)
                .putExtra("STRING_TITLE", title),
            CalendarHelper.makeDefaultAnimationBundle(activity),
        )
    }
}
