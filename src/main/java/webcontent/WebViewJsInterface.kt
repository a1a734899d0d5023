package webcontent

import android.webkit.JavascriptInterface
import com.app.tgtg.activities.webview.WebViewActivity

/** The web view's JavaScript interface (`Android`): the page closes the screen with `close()`. */
class WebViewJsInterface(private val activity: WebViewActivity) {

    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }
}
