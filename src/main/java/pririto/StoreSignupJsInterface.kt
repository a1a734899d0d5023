package pririto

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * What the store sign-up page's scripts reach as "Android": the page tells when the sign-up is done
 * (or given up), and [onDone] runs on the activity's main thread.
 */
class StoreSignupJsInterface(private val activity: Activity, private val onDone: () -> Unit) {
    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { onDone() }
    }
}
