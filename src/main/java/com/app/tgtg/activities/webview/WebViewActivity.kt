/*
 * Shows a page in an in-app WebView set up from intent extras and saved state. onCreate reads the
 * zoom, referral-style and cookie-clearing flags, wires the progress view, clients and a
 * JavaScript bridge, sets the title, and loads the blog URL or the URL value with webview=1
 * ensured. File-chooser results return through onActivityResult to the pending filePathCallback.
 */
package com.app.tgtg.activities.webview

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import bindings.WebViewBinding
import accountdetails.ScreenAction
import colors.ColorResolver
import com.adyen.checkout.card.internal.ui.view.f_2
import com.app.tgtg.R
import extensions.applyStatusBar
import logging.Logger
import screens.BaseComponentActivity
import screens.WebViewClientListener
import webclients.WebChromeClientListener
import webcontent.ItemViewModelImpressions
import webcontent.WebViewJsInterface
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WebViewActivity : BaseComponentActivity() {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createImageFile(activity: WebViewActivity): File {
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            return f_2.i("JPEG_", timeStamp, "_").let {
                File.createTempFile(
                    it,
                    ".jpg",
                    storageDir
                )
            }
        }
    }

    val viewModel by viewModels<ItemViewModelImpressions>()
    lateinit var binding: WebViewBinding
    var firstLoad = true
    /**
     * Each result answers this once; it is then set to null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImageUri: String? = null
    var clearCookies = false
    var allowZoom = false
    var storeReferral = false
    val onBackPressedCallback = ScreenAction(this, 20)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Success without intent data returns the saved camera URI. Success with data returns that
        // one URI. Any other result passes null.
        val callbackValue: Array<Uri>? = if (resultCode == Activity.RESULT_OK) {
            if (intent == null || intent.data == null) {
                cameraImageUri?.let {
                    arrayOf(Uri.parse(it))
                }
            } else {
                intent.dataString?.let {
                    arrayOf(Uri.parse(it))
                }
            }
        } else null
        filePathCallback?.onReceiveValue(callbackValue)
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.applyStatusBar(this, R.color.background_dark, true)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        allowZoom = if (intent.hasExtra("ALLOW_ZOOM")) intent.getBooleanExtra("ALLOW_ZOOM", false) else false
        storeReferral = if (intent.hasExtra("STORE_REFERRAL")) intent.getBooleanExtra("STORE_REFERRAL", false) else false
        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)
        binding.toolbar.closeButton.setOnClickListener { onBackPressed() }
        binding.loadingView.isVisible = false
        binding.webView.also { wv ->
            wv.setProgressView(binding.loadingView)
            wv.setActivity(this)
            wv.webViewClient = WebViewClientListener(this, 1)
            wv.webChromeClient = WebChromeClientListener(this, 1)
            wv.settings.javaScriptEnabled = true

            if (allowZoom) {
                wv.settings.builtInZoomControls = true
                wv.settings.setSupportZoom(true)
            }
            // Page scripts reach WebViewJsInterface as the object named Android; this relies on
            // JavaScript being enabled above.
            wv.addJavascriptInterface(WebViewJsInterface(this), "Android")
        }
        val title = viewModel.savedStateHandle.get<String>("STRING_TITLE")
        // A non-empty STRING_TITLE wins. Otherwise a non-zero TITLE resource id is used, and with
        // neither the toolbar title is left as laid out.
        if (title.isNullOrEmpty()) {
            if ((viewModel.savedStateHandle.get<Int>("TITLE") ?: 0) != 0) {
                binding.toolbar.titleView.setText(viewModel.savedStateHandle.get<Int>("TITLE") ?: 0)
            }
        } else {
            binding.toolbar.titleView.text = viewModel.savedStateHandle.get<String>("STRING_TITLE")
        }
        // Cache, history and all cookies are cleared before the load below, so the page starts
        // without an earlier session.
        if (clearCookies) {
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        // Referral pages override the dark status bar set earlier with baby-blue styling.
        if (storeReferral) {
            binding.toolbar.toolbarContainer.apply {
                background = ColorDrawable(ColorResolver.getColor(this@WebViewActivity, R.color.background_baby_blue))
            }
            binding.toolbar.closeButton.setImageResource(R.drawable.close_blue_button)
            window.applyStatusBar(this, R.color.background_baby_blue, true)
        }
        // A DESTINATION of "blog" (any case) loads the configured blog URL. Any other value, or
        // none, uses the URL value.
        var finalUrl: String? = if (viewModel.savedStateHandle.get<String>("DESTINATION").equals("blog", false)) {
            viewModel.config.currentConfig().getBlogUrl()
        } else {
            viewModel.savedStateHandle.get<String>("URL")
        }
        // The parameter is added only once. A URL with query a=1 ends up as ?a=1&webview=1, and a
        // null URL loads nothing.
        if (finalUrl != null && !finalUrl.contains("webview=1", false)) {
            finalUrl = Uri.parse(finalUrl).buildUpon().appendQueryParameter("webview", "1").build().toString()
        }
        finalUrl?.also {
            Logger.d("setupView   URL = $it")
            binding.webView.loadUrl(it)
        }
        setupContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback from the dispatcher.
        onBackPressedCallback.remove()
    }
}
