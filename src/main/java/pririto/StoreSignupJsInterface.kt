package pririto

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * What the store sign-up page's scripts reach as "Android": the page hands over its form's sign-up
 * ([onSubmit]) and tells when it is given up ([onDone]); both run on the activity's main thread.
 */
class StoreSignupJsInterface(
    private val activity: Activity,
    private val onDone: () -> Unit,
    private val onSubmit: (storeName: String, email: String) -> Unit,
) {
    @JavascriptInterface
    fun submit(storeName: String, email: String) {
        activity.runOnUiThread { onSubmit(storeName, email) }
    }

    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { onDone() }
    }
}
