package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import app.api.ApiService
import app.di.BaseApplication
import app.discover3.ViewActions
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.findOnScreen
import com.app.tgtg.tap
import com.app.tgtg.waitOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The payment options list the user's saved ways to pay from the server; a delete takes one off there. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the back bar's vector icon draws only on native graphics
class PaymentOptionsActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheSavedWaysToPayAndDeletesOne() {
        SignIn.asUser(stub.port, "payer@example.com")
        val activity = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        waitOnScreen { findOnScreen("PayPal") }
        // The first Delete is the card's row.
        waitOnScreen { findOnScreen("Visa ending in 4242") }
        tap(findOnScreen("Delete")!!)
        waitOnScreen { if (findOnScreen("Visa ending in 4242") == null) findOnScreen("PayPal") else null }

        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        val kept = runBlocking { api.getSavedPaymentMethods() }.getOrThrow().savedPaymentMethods
        assertEquals(listOf("paypal-1"), kept.map { it.identifier })

        ViewActions(activity, 4).invoke()
        assertTrue(activity.isFinishing)
    }
}
