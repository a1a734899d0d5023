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
import com.app.tgtg.waitForTexts
import com.app.tgtg.model.remote.OrderId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

/**
 * A charity item reserved on the backend (the stub reserves one as it starts) opens in the charity order screen with its details and the user's
 * loyalty card (whose terms link opens the terms and hides it), and is cancelled from there, the backend's order then
 * showing as cancelled; a collected one (the stub's c2) says who collected it; without an order id the screen says so
 * and closes.
 */
@RunWith(AppTestRunner::class)
class CharityOrderActivityTest {

    @get:Rule
    val stub = StubServer()

    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun reservedCharityOrderShowsItsDetailsAndTheLoyaltyCardAndIsCancelled() {
        SignIn.asUser(stub.port, "charity.user@example.com")
        // A device outside the store's time zone (Copenhagen) sees the pickup in both.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val api = app.appComponent.apiServiceProvider.get() as ApiService
        val activity = open(app, "c1")

        var texts = waitForTexts(activity) { "Green Grocer" in it }
        assertTrue(texts.toString(), "1 × Vegetable crate" in texts && "Charity exchange" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Collect to") })
        // The store's notes: the item's description in place of the packaging, how to collect, how to keep the food.
        val notes = listOf("About 5 kg of mixed seasonal vegetables", "Ring at the back door", "Keep chilled below 5 °C")
        assertTrue(texts.toString(), texts.containsAll(notes))
        val times = activity.findViewById<TextView>(R.id.tvCollectTime).text.toString()
        assertTrue(times, "(store time " in times && ", GMT+0" in times)
        activity.findViewById<View>(R.id.foodSafetyLayout)!!.performClick()
        val foodSafety = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Keep chilled below 5 °C", foodSafety.findViewById<TextView>(android.R.id.message)!!.text.toString())
        foodSafety.dismiss()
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
        val documents = "http://127.0.0.1:${stub.port}/charity/documents/"
        // No app here views PDF files, so the screen shows the document itself.
        org.robolectric.Shadows.shadowOf(app).checkActivities(true)
        // Reserved (c1), the order links its manifest; collected (c2), the pickup document the server made.
        assertEquals(documents + "c1/manifest.pdf", openDocumentLink(open(app, "c1")))
        val collected = open(app, "c2")
        assertEquals(documents + "c2/pickup.pdf", openDocumentLink(collected))
        // With who collected it and when, the screen says so.
        val message = collected.findViewById<TextView>(R.id.tvCollectMessage).text.toString()
        assertTrue(message, message.startsWith("Collected ") && message.endsWith(" by Anna"))
    }

    @Test
    fun theLoyaltyCardsTermsOpenAndTheCardHides() {
        SignIn.asUser(stub.port, "charity.user@example.com")
        val activity = open(RuntimeEnvironment.getApplication() as BaseApplication, "c1")
        val decor = activity.window.decorView
        tap(waitFor(decor) { composeRoot(activity.binding.composeView)?.let { find(it, "Terms") } })
        val terms = nextStarted(activity)
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:${stub.port}/legal/loyalty-terms", terms.action to terms.dataString)
        waitFor(decor) { Unit.takeIf { composeRoot(activity.binding.composeView)?.let { find(it, "8 stamps collected") } == null } }
    }

    @Test
    fun theLoyaltyCardOpensNoSheetWhileThereIsNoOrder() {
        SignIn.asUser(stub.port, "charity.user@example.com")
        stub.stop()
        val activity = open(RuntimeEnvironment.getApplication() as BaseApplication, "c1")
        tap(waitFor(activity.window.decorView) { composeRoot(activity.binding.composeView)?.let { find(it, "Loyalty card") } })
        assertEquals(View.GONE, activity.binding.animationHolder.bottomSheet.visibility)
    }

    private fun open(app: BaseApplication, orderId: String): CharityOrderActivity {
        val intent = Intent(app, CharityOrderActivity::class.java).putExtra("ORDERID", OrderId(orderId))
        return Robolectric.buildActivity(CharityOrderActivity::class.java, intent).setup().get()
    }

    /** Taps the order's documents link: the URL of the document viewer it starts. */
    private fun openDocumentLink(activity: CharityOrderActivity): String {
        // The order's detail view, with the link, is added once the order has loaded.
        val view = waitFor(activity.window.decorView) { activity.findViewById<TextView>(R.id.tvCharityDocuments) }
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

    private fun waitForTexts(activity: CharityOrderActivity, done: (List<String>) -> Boolean) = waitForTexts({ activity.binding.root }, done)
}
