package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/**
 * The web page screen's web view: it knows its [hostActivity] and the [progressView] that its
 * clients show while a page loads.
 */
class PageWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var hostActivity: Activity? = null
        private set
    var progressView: View? = null
        private set

    fun setActivity(activity: Activity?) {
        hostActivity = activity
    }

    fun setProgressView(view: View?) {
        progressView = view
    }
}
