/*
 * Drives the donation flow across two activities, using the StubServer process for data and
 * payment. Each step waits with waitFor, which idles the main looper and draws the window until a
 * view or intent appears, because each screen fills in only after the app hears back from the
 * server. Robolectric starts no activity itself, so the intent the card starts is read from the
 * shadow and built by hand.
 */
package com.app.tgtg.activities.donations

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogCheckoutBinding
import app.databinding.FragmentPaymentBinding
import app.discover.ui.DiscoverBucketView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.views
import com.app.tgtg.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import payment.PaymentFragment

/**
 * The Discover tab's donation card opens the donation screen with the stub's donation; its donate
 * button leads through the checkout to the payment; once the test has the provider authorise, the
 * paid donation goes on to the donation success.
 */
@RunWith(AppTestRunner::class)
class DonationActivityTest {

    @get:Rule
    val stub = StubServer()

    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun donationCardOpensTheDonationWhosePaidPaymentGoesOnToTheSuccess() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each pass scrolls the first list that has rows to its last row so its views are created,
        // then looks for the donation card; the result stays null until one is laid out.
        val card = waitFor(main.window.decorView) {
            views(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }
                ?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            views(main.window.decorView).filterIsInstance<DiscoverBucketView>().firstOrNull()
        }
        card.performClick()
        // The intent the card's click recorded becomes the donation activity.
        val activity = Robolectric.buildActivity(DonationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val decor = activity.window.decorView

        // Waiting for the button to be both enabled and shown means the donation has loaded before
        // it is tapped.
        val donate = waitFor(decor) { activity.binding.btnPositive.takeIf { it.isEnabled && it.isShown } }
        waitFor(decor) { activity.binding.animatedContent.takeIf { it.isShown } }
        assertEquals("Meal for a family in need", activity.binding.donationName.text.toString())
        assertEquals("City Food Bank", activity.binding.donationStore.text.toString())

        donate.performClick()
        val checkout = waitFor(decor) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT")?.view }
        DialogCheckoutBinding.bind(checkout).checkoutButton.performClick()
        val sheet = waitFor(decor) { (activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment)?.view }
        val payment = FragmentPaymentBinding.bind(sheet)
        waitFor(decor) { payment.paymentMethods.childCount.takeIf { it > 0 } }
        // The provider must be told to authorise before the pay tap, so the payment it handles
        // succeeds.
        stub.post("stub/payments/provider", """{"authorise": true}""")
        payment.payButton.performClick()
        // nextStartedActivity is null until the paid donation starts the success screen, so
        // waitFor polls it.
        val success = waitFor(decor) { shadowOf(activity).nextStartedActivity }
        assertEquals(PostPurchaseActivity::class.java.name, success.component!!.className)
        assertTrue(success.getBooleanExtra("IS_DONATION", false))
        assertEquals("r1", success.getStringExtra("ORDER_ID"))
    }

}
