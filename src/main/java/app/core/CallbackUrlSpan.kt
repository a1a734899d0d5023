package app.core

import android.content.Context
import android.text.style.URLSpan
import android.view.View

/**
 * A link in a text that runs onUrlClick instead of opening url in a browser.
 */
class CallbackUrlSpan(
    val context: Context,
    private val onUrlClick: () -> Unit,
    url: String,
) : URLSpan(url) {
    override fun onClick(widget: View) {
        onUrlClick()
    }
}
