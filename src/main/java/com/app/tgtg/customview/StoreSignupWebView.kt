package com.app.tgtg.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/** The store sign-up page's web view: scripts on, pages opened in the view itself. */
class StoreSignupWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var hostActivity: Activity? = null
        private set

    @SuppressLint("SetJavaScriptEnabled")
    fun setActivity(activity: Activity?) {
        hostActivity = activity
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
    }
}
