package screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.PageWebView

/**
 * A web view client for the screen [target]; [kind] says which (1: WebViewActivity, whose loading
 * view shows while its first page loads, and which hands links of other schemes than http(s),
 * e.g. mailto: and tel:, to the apps that open them).
 */
class WebViewClientListener(
    private val target: Any,
    private val kind: Int
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        when (kind) {
            1 -> if ((target as WebViewActivity).firstLoad) (view as? PageWebView)?.progressView?.isVisible = true
            else -> throw AssertionError(kind)
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        when (kind) {
            1 -> {
                (target as WebViewActivity).firstLoad = false
                (view as? PageWebView)?.progressView?.isVisible = false
            }
            else -> throw AssertionError(kind)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        when (kind) {
            1 -> {
                val activity = target as WebViewActivity
                val uri = request.url
                if (uri.scheme == "http" || uri.scheme == "https") return false
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    // No app opens the link: the page stays as it is.
                }
                return true
            }
            else -> throw AssertionError(kind)
        }
    }
}
