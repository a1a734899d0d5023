package com.app.tgtg.activities.orderview.charity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiService
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.tap
import com.app.tgtg.waitFor
import com.app.tgtg.model.remote.OrderId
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
