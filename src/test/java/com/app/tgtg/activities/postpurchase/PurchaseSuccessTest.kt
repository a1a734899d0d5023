/*
 * The first test buys through the app's own screens against the stub. It sets the stub's payment
 * provider to authorise, then presses the item screen's action button, the checkout fragment's
 * button and the payment fragment's pay button. It builds PostPurchaseActivity from the exact
 * intent that payment started, so the flow sees the extras the purchase produced. The second test
 * starts PostPurchaseActivity directly with an order and an item id, after MainActivity's start
 * has loaded the remote settings.
 */
package com.app.tgtg.activities.postpurchase

import android.content.Intent
import android.os.Parcelable
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.config.SettingsStore
import app.di.BaseApplication
import app.databinding.DialogCheckoutBinding
import app.databinding.FragmentPaymentBinding
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.waitFor
import com.app.tgtg.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.PaymentFragment
import repository.UserRepository

/**
 * A paid purchase goes on to the post-purchase flow's purchase success screen (not the donation's):
 * the order's card, then its share scene, whose Continue moves the flow on (here, with no prompt
 * left to offer, to the home screen).
 */
@RunWith(AppTestRunner::class)
class PurchaseSuccessTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun aPaidPurchaseEndsOnThePurchaseSuccessWhoseContinueMovesTheFlowOn() {
        SignIn.asUser(stub.port, "buyer@example.com")
        // With the reminder prompt off, Continue on the success screen has no prompt left to lead
        // to.
        SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).commit()
        // The stub's payment provider is told to authorise, so pressing pay completes the
        // purchase.
        stub.post("stub/payments/provider", """{"authorise": true}""")

        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerItemDetailsActivity::class.java)
            .putExtra("item_id", "50")
        val shop = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        val decor = shop.window.decorView
        // The action button is pressed only once it is enabled.
        waitFor(decor) { shop.binding.actionButton.takeIf { it.isEnabled } }.performClick()
        // The checkout fragment is found by its "CHECKOUT" tag, and its view is bound here to
        // reach the button.
        val checkout = waitFor(decor) { shop.supportFragmentManager.findFragmentByTag("CHECKOUT")?.view }
        DialogCheckoutBinding.bind(checkout).checkoutButton.performClick()
        val sheet = waitFor(decor) { (shop.supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment)?.view }
        val payment = FragmentPaymentBinding.bind(sheet)
        // Pay is pressed only after the payment methods list has at least one child.
        waitFor(decor) { payment.paymentMethods.childCount.takeIf { it > 0 } }
        payment.payButton.performClick()
        val started = waitFor(decor) { shadowOf(shop).nextStartedActivity }
        assertEquals(PostPurchaseActivity::class.java.name, started.component!!.className)
        // The default of true makes a missing extra fail, so a paid purchase must carry
        // IS_DONATION as false.
        assertFalse(started.getBooleanExtra("IS_DONATION", true))

        // The started intent is reused as-is, so the success screen gets the extras that payment
        // set.
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, started).setup().get()
        val screen = activity.window.decorView
        val navController = (activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment).navController
        // A paid purchase opens on the purchase success destination.
        assertEquals(R.id.purchaseSuccessFragment, navController.currentDestination!!.id)
        assertEquals("Your order is confirmed!", waitFor(screen) { screen.findViewById<TextView>(R.id.title) }.text.toString())

        // The card's animation ends in the share scene, whose Continue fades in.
        val next = waitFor(screen) { screen.findViewById<Button>(R.id.shareButton)?.takeIf { it.alpha == 1f } }
        assertEquals("Continue", next.text.toString())
        // Continue is pressed only after its alpha reaches 1, that is, once it has faded in.
        next.performClick()
        val home = waitFor(screen) { shadowOf(activity).nextStartedActivity }
        // The class name is compared as a literal string.
        assertEquals("com.app.tgtg.activities.main.MainActivity", home.component!!.className)
        // A manufacturer item's purchase ends at home with the manufacturer purchase's dialog.
        assertEquals("MNU_PURCHASE_COMPLETE", home.getStringExtra("navigationTarget"))
    }

    @Test
    fun theShareSceneShowsTheItemBoughtWhenTheAppSettingsOfferTheManufacturersItems() {
        SignIn.asUser(stub.port, "buyer@example.com")
        // The home screen's start reads the app settings, which at the stub offer the manufacturer's items.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val users = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository
        // Waits until the remote settings loaded at the home screen's start offer the
        // manufacturer's items.
        waitUntil { users.remoteSettings.showManufacturerItems }

        val intent = Intent(RuntimeEnvironment.getApplication(), PostPurchaseActivity::class.java)
            .putExtra("ORDER_ID", "r1")
            .putExtra("ITEM_ID", ItemId("50") as Parcelable)
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        // The success fragment is taken as primary right after setup; any other fragment makes
        // this cast throw.
        val success = host.childFragmentManager.primaryNavigationFragment as PurchaseSuccessFragment
        // The item comes from the server while the card's animation has not yet run (the clock stands still).
        waitUntil { success.item != null }
        val screen = activity.window.decorView
        // Waits until the view with this id exists in the share scene.
        val name = waitFor(screen) { screen.findViewById<TextView>(2131362800) }
        assertEquals("Snack Box", name.text.toString())
    }
}
