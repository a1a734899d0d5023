/*
 * Each test opens one impact activity with no extras and waits for a given text in its Compose
 * tree; shows() does all of it. A figure that never appears fails through waitFor, so no assertion
 * is needed. The expected money text is built with PriceFormatter, so it follows that formatter's
 * output rather than a fixed string.
 */
package com.app.tgtg.activities.tabprofile.impact

import android.app.Activity
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import pricing.PriceFormatter

/** The profile's impact screens show the server's figures. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the back bar's vector icon draws only on native graphics
class ImpactScreensTest {

    @get:Rule
    val stub = StubServer()

    private fun shows(activityClass: Class<out Activity>, text: String) {
        // No intent is given, so each screen must load its figures on its own.
        val decor = Robolectric.buildActivity(activityClass).setup().get().window.decorView
        waitFor(decor) { composeRoot(decor)?.let { find(it, text) } }
    }

    @Test
    fun co2eSavedShowsTheServersFigure() {
        // The stub's 12 saved meals at 2.7 kg each.
        shows(Co2eSavedActivity::class.java, "32.4 kg")
    }

    @Test
    fun moneySavedShowsTheServersFigure() {
        // Built with the app's own formatter, so the expected text matches however it formats the
        // amount.
        shows(MoneySavedActivity::class.java, PriceFormatter.formatPrice(Price("DKK", 2, 48000), 1))
    }
}
