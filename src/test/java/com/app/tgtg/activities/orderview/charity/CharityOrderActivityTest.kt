package com.app.tgtg.activities.orderview.charity

import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiService
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.nextStarted
import com.app.tgtg.tap
import com.app.tgtg.waitFor
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * A charity item reserved on the backend (the stub reserves one as it starts) opens in the charity order screen with its details and the user's
 * loyalty card, and is cancelled from there, the backend's order then showing as cancelled; without an order id the
 * screen says so and closes.
 */
@RunWith(AppTestRunner::class)
class CharityOrderActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun reservedCharityOrderShowsItsDetailsAndTheLoyaltyCardAndIsCancelled() {
        SignIn.asUser(stub.port, "charity.user@example.com")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val api = app.appComponent.apiServiceProvider.get() as ApiService
        val intent = Intent(app, CharityOrderActivity::class.java).putExtra("ORDERID", OrderId("c1"))
        val activity = Robolectric.buildActivity(CharityOrderActivity::class.java, intent).setup().get()

        var texts = waitForTexts(activity) { "Green Grocer" in it }
        assertTrue(texts.toString(), "1 × Vegetable crate" in texts && "Charity exchange" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Collect to") })
        // Its Compose part is the user's loyalty card (ScreenContent 14); a tap opens the order's sheet.
        val card = waitFor(activity.window.decorView) { composeRoot(activity.binding.composeView)?.let { find(it, "8 stamps collected") } }
        tap(card)
        assertEquals(View.VISIBLE, activity.binding.animationHolder.bottomSheet.visibility)

        activity.findViewById<View>(R.id.tvCancelAction)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        texts = waitForTexts(activity) { texts -> texts.any { it.startsWith("Cancelled") } }
        assertTrue(texts.toString(), texts.any { it.startsWith("Cancelled") })
        val order = runBlocking { api.getOrder("c1") }.getOrThrow().order
        assertEquals("REFUNDED_OR_CANCELLED", order.state.name)

        // The home screen tells of the cancelled charity order with its own message.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor(activity.window.decorView) { shownText("The pickup was cancelled. Nothing was charged.") }
    }

    @Test
    fun theOrdersDocumentsOpenFromTheirLinks() {
        SignIn.asUser(stub.port, "charity.user@example.com")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val documents = "http://127.0.0.1:${stub.port}/charity/documents/c1/"
        // No app here views PDF files, so the screen shows the document itself.
        org.robolectric.Shadows.shadowOf(app).checkActivities(true)
        // Reserved, the order links its manifest; collected, the pickup document the server made.
        assertEquals(documents + "manifest.pdf", openDocumentLink(app))
        runBlocking { (app.appComponent.apiServiceProvider.get() as ApiService).redeemOrder("c1", RedeemOrderRequest()) }
        assertEquals(documents + "pickup.pdf", openDocumentLink(app))
    }

    /** Opens order c1 and taps its documents link: the URL of the document viewer it starts. */
    private fun openDocumentLink(app: BaseApplication): String {
        val intent = Intent(app, CharityOrderActivity::class.java).putExtra("ORDERID", OrderId("c1"))
        val activity = Robolectric.buildActivity(CharityOrderActivity::class.java, intent).setup().get()
        val view = activity.findViewById<TextView>(R.id.tvCharityDocuments)
        val link = waitFor(activity.window.decorView) { (view.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).firstOrNull() } }
        link.onClick(view)
        val next = nextStarted(activity)
        assertEquals(CharityDocumentsActivity::class.java.name, next.component?.className)
        return next.getStringExtra("URL")!!
    }

    /** The view showing [text] (a popup's), in any window. */
    private fun shownText(text: String): TextView? = com.app.tgtg.windows().firstNotNullOfOrNull { findView(it, text) }

    private fun findView(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun withoutAnOrderIdTheScreenSaysSoAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CharityOrderActivity::class.java)
        val activity = Robolectric.buildActivity(CharityOrderActivity::class.java, intent).setup().get()
        assertEquals("The order could not be found", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    private fun waitForTexts(activity: CharityOrderActivity, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            texts = texts(activity.binding.root)
            if (done(texts)) break
            Thread.sleep(20)
        }
        return texts
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
