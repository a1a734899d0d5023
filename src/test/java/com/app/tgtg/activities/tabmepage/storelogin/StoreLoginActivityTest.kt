/*
 * Covers the two modes of StoreLoginActivity: the recommend-a-store form by default, and the
 * server's sign-up web page when the SIGNUP extra is true. The form test fills its inputs, checks
 * when Next is enabled and then reads what the stub recorded at /stub/support. The sign-up tests
 * take the JavaScript interface registered under "Android" from the WebView's shadow and call its
 * methods directly, as the page's script would, so no script runs.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.StubServer
import com.app.tgtg.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pririto.StoreSignupJsInterface
import java.net.URL

/**
 * Recommending a store: Next waits for a first name (the form's only check); the recommendation
 * reaches the server as a support request and the success screen follows. The sign-up page is the
 * server's, and closes the flow when its script says so; its form's sign-up is sent by the app,
 * and one that the server takes closes the flow.
 */
@RunWith(AppTestRunner::class)
class StoreLoginActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun aRecommendedStoreReachesTheServer() {
        val activity = Robolectric.buildActivity(StoreLoginActivity::class.java).setup().get()
        val next = activity.findViewById<Button>(R.id.btnNext)!!
        val emailInput = activity.findViewById<com.app.tgtg.customview.InputFieldView>(R.id.emailInput)!!.editText
        emailInput.setText("ada@example.com")
        // An email alone does not enable Next.
        assertFalse(next.isEnabled)
        activity.findViewById<com.app.tgtg.customview.InputFieldView>(R.id.firstNameInput)!!.editText.setText("Ada")
        assertTrue(next.isEnabled)
        activity.findViewById<com.app.tgtg.customview.InputFieldView>(R.id.instagramInput)!!.editText.setText("ada_bakes")
        next.performClick()
        // The success screen's button appears only after the recommendation is sent.
        waitFor { activity.findViewById<Button>(R.id.button) }
        // Raw text of the support requests the stub recorded; the checks below are substring
        // matches that use it as the failure message.
        val kept = URL("http://127.0.0.1:${stub.port}/stub/support").readText()
        assertTrue(kept, kept.contains("Email = ada@example.com, Instagram = ada_bakes"))
        assertTrue(kept, kept.contains("\"consumerEmailId\": \"ada@example.com\""))
        assertTrue(kept, kept.contains("First name = Ada, Email = ada@example.com"))
        assertTrue(kept, kept.contains("\"contactReason\": \"STORE_SUGGESTION\""))
        // The success screen's button ends the flow.
        activity.findViewById<Button>(R.id.button)!!.performClick()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun theFormOutlivesARotation() {
        val controller = Robolectric.buildActivity(StoreLoginActivity::class.java).setup()
        // Destroys and rebuilds the activity as a configuration change would; afterwards only the
        // Next button's presence is checked.
        controller.recreate()
        assertTrue(controller.get().findViewById<Button>(R.id.btnNext) != null)
    }

    @Test
    fun theSignUpPageIsTheServersAndItsScriptClosesTheFlow() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreLoginActivity::class.java).putExtra("SIGNUP", true)
        val activity = Robolectric.buildActivity(StoreLoginActivity::class.java, intent).setup().get()
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView))
        // lastLoadedUrl stays null until the WebView loads, so waitFor waits for the URL.
        assertEquals("http://127.0.0.1:${stub.port}/store/signup", waitFor { page.lastLoadedUrl })
        (page.getJavascriptInterface("Android") as StoreSignupJsInterface).close()
        waitFor { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun theSignUpFormIsSentByTheAppAndATakenOneClosesTheFlow() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreLoginActivity::class.java).putExtra("SIGNUP", true)
        val activity = Robolectric.buildActivity(StoreLoginActivity::class.java, intent).setup().get()
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView))
        // Cast to a nullable type so that an interface not yet registered yields null and waitFor
        // keeps waiting.
        val script = waitFor { page.getJavascriptInterface("Android") as StoreSignupJsInterface? }
        // The server refuses a sign-up without a store name: the page stays, with the error.
        script.submit("", "shop@example.com")
        // The refusal comes back as a toast, and the page stays open.
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertFalse(activity.isFinishing)
        script.submit("Corner Shop", "shop@example.com")
        // An accepted sign-up finishes the activity.
        waitFor { activity.isFinishing.takeIf { it } }
    }
}
