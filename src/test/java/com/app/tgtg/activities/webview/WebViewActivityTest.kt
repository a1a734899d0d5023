/*
 * Drives WebViewActivity under Robolectric against a StubServer that a JUnit rule starts for each
 * test. The first test signs in on the stub's port and waits until the legal screen's settings
 * hold a terms address. It then clicks the terms row, builds the web view from the intent the
 * legal screen started, and fills the shadow web view's history by hand to check how back presses
 * are handled. The second test registers a fake camera app, fires the chrome client's file
 * chooser, and resolves the capture intent's output URI through the content resolver.
 */
package com.app.tgtg.activities.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebChromeClient
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import com.app.tgtg.waitUntil

/**
 * The legal screen's terms link opens the web view at its address; back walks the page's history first.
 * A page that asks for a file is offered a camera photo, which the camera app writes through the app's
 * file provider.
 */
@RunWith(AppTestRunner::class)
class WebViewActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun legalLinkOpensThePageAndBackWalksItsHistory() {
        SignIn.asUser(stub.port, "web.user@example.com")
        val legal = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        // Clicking terms before the settings hold a terms address would start nothing to check, so
        // the test polls the user repository first.
        waitUntil { legal.viewModel.userRepository.getSettings().termsUrl != null }
        legal.binding!!.terms.performClick()
        val intent = shadowOf(legal).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val page = shadowOf(web.binding.webView)
        // The loaded address is the stub's terms path with webview=1 added as a query parameter.
        assertEquals("http://127.0.0.1:${stub.port}/legal/terms?webview=1", page.lastLoadedUrl)
        assertEquals(web.getString(R.string.legal_terms_and_conditions_title), web.binding.toolbar.titleView.text.toString())

        // Robolectric keeps no history of its own: the two pages the user saw are put in it.
        page.pushEntryToHistory(page.lastLoadedUrl)
        page.pushEntryToHistory("http://127.0.0.1:${stub.port}/legal/terms#second")
        // With two entries in the history, the first back press is handled as a single goBack and
        // leaves the activity open.
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
        // The second press leaves goBackInvocations at 1, so the activity finishes or starts
        // another screen instead of walking further back.
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertTrue(web.isFinishing || shadowOf(web).nextStartedActivity != null)
    }

    @Test
    fun theCameraWritesItsPhotoThroughTheAppsFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } }
        // This ResolveInfo makes the fake camera package answer ACTION_IMAGE_CAPTURE; without it,
        // the chooser would have no capture intent to offer.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        // As on a device, the pictures folder lies in the external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("URL", "http://127.0.0.1:${stub.port}/legal/terms")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // The callback is an empty lambda because the test reads only the chooser that
        // onShowFileChooser starts, not any file chosen from it.
        shadowOf(web.binding.webView).webChromeClient!!.onShowFileChooser(web.binding.webView, {}, params)

        val chooser = shadowOf(web).nextStartedActivityForResult.intent
        // The capture intent is the first of the chooser's initial intents, and its EXTRA_OUTPUT
        // is the URI the camera would write to.
        val capture = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        // Querying the content URI with no projection and reading column 0 gives the name the
        // provider reports, which must match the file behind cameraImageUri.
        val named = app.contentResolver.query(output, null, null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        assertEquals(File(Uri.parse(web.cameraImageUri).path!!).name, named)
    }
}
