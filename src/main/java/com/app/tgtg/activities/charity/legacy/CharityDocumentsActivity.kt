package com.app.tgtg.activities.charity.legacy

import android.os.Bundle
import android.webkit.WebView
import base.BaseActivity

/**
 * Shows a charity order's document (extras URL, TYPE and ORDER_ID) from its URL, for when no app
 * on the device opens the file.
 */
class CharityDocumentsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("URL")?.let { webView.loadUrl(it) }
    }
}
