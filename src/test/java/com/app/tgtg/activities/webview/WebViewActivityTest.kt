package com.app.tgtg.activities.webview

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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.waitUntil

/** The legal screen's terms link opens the web view at its address; back walks the page's history first. */
@RunWith(AppTestRunner::class)
class WebViewActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun legalLinkOpensThePageAndBackWalksItsHistory() {
        SignIn.asUser(stub.port, "web.user@example.com")
        val legal = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        waitUntil { legal.viewModel.userRepository.getSettings().termsUrl != null }
        legal.binding!!.terms.performClick()
        val intent = shadowOf(legal).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val page = shadowOf(web.binding.webView)
        assertEquals("http://127.0.0.1:${stub.port}/legal/terms?webview=1", page.lastLoadedUrl)
        assertEquals(web.getString(R.string.legal_terms_and_conditions_title), web.binding.toolbar.titleView.text.toString())

        // Robolectric keeps no history of its own: the two pages the user saw are put in it.
        page.pushEntryToHistory(page.lastLoadedUrl)
        page.pushEntryToHistory("http://127.0.0.1:${stub.port}/legal/terms#second")
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
        web.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertTrue(web.isFinishing || shadowOf(web).nextStartedActivity != null)
    }
}
