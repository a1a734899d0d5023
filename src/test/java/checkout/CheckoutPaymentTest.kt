/*
 * Drives checkout from three entry screens against the stub: a manufacturer item, the charity list
 * and a shop's item screen. Each reaches the CHECKOUT fragment its own way and then calls pay(),
 * which presses the checkout button, waits for the PaymentFragment sheet and its payment methods,
 * pays and returns once a final status shows. Between attempts the payment outcome is switched by
 * a post to the stub. Placed orders are checked either through an ApiService made for the stub's
 * port or through the post-purchase intent started afterwards.
 */
package checkout

import com.app.tgtg.waitFor
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.tap
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.api.createApiService
import app.databinding.DialogCheckoutBinding
import app.databinding.FragmentPaymentBinding
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainCharityActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import payment.PaymentFragment

/**
 * From an item's checkout sheet on to the payment: the provider's stand-in refuses the payment, so
 * no order is placed; once a test has the provider authorise, the same steps place the order, which
 * the order list opens in the manufacturer order screen. A free (charity) item's order is placed
 * with nothing to pay and goes on to the post-purchase flow with its id.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the order list's back bar icon draws only on native graphics
class CheckoutPaymentTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun aRefusedPaymentPlacesNoOrderAndAnAuthorisedOnePlacesIt() {
        // Here item_id is a plain String, while the other tests pass an ItemId.
        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerItemDetailsActivity::class.java)
            .putExtra("item_id", "50")
        val activity = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        // waitFor hands back the button only once it is enabled, so the click comes after the item
        // has loaded.
        waitFor(activity.window.decorView) { activity.binding.actionButton.takeIf { it.isEnabled } }.performClick()
        val payment = pay(activity)
        assertEquals("Payment refused. Your order was not placed.", payment.paymentStatus.text.toString())
        // A separate ApiService aimed at the stub's port reads the server side directly, apart
        // from the screen.
        val api = createApiService("http://127.0.0.1:${stub.port}/")
        // After the refusal, getOrder for r1 must fail.
        assertTrue(runBlocking { api.getOrder("r1") }.isFailure)

        // From here on the stub authorises, so pressing the same pay button again on the same
        // sheet places order r2.
        stub.post("stub/payments/provider", """{"authorise": true}""")
        payment.payButton.performClick()
        // Waits for the status text to turn to the confirmation.
        waitFor(activity.window.decorView) { payment.paymentStatus.text.toString().takeIf { it.startsWith("Payment confirmed") } }
        assertEquals(OrderState.ACTIVE, runBlocking { api.getOrder("r2") }.getOrThrow().order.state)

        // The order list opens the manufacturer order in its own screen.
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // Snack Box is the order just placed; tapping it should open its own screen with id r2.
        tap(waitFor(list.window.decorView) { composeRoot(list.window.decorView)?.let { find(it, "Snack Box") } })
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ManufacturerOrderActivity::class.java.name, opened.component!!.className)
        assertEquals(OrderId("r2"), opened.getParcelableExtra<OrderId>("ORDERID"))
    }

    @Test
    fun aFreeItemsOrderIsPlacedWithNothingToPay() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainCharityActivity::class.java)
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java, intent).setup().get()
        val decor = activity.window.decorView
        var clickable: SemanticsNode? = waitFor(activity.window.decorView) { composeRoot(decor)?.let { find(it, "Bread for the shelter") } }
        // Climbs from the item's text to the nearest ancestor with a click action.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        // No authorise post precedes this test, yet the status must read as confirmed.
        assertEquals("Payment confirmed. Your order is placed.", pay(activity).paymentStatus.text.toString())
        // peek leaves the intent in the queue, so the next line can still take it with
        // nextStartedActivity.
        assertNotNull(shadowOf(activity).peekNextStartedActivity().getStringExtra("ORDER_ID"))
        // A charity item's purchase success is the charity one.
        val success = Robolectric.buildActivity(com.app.tgtg.activities.postpurchase.PostPurchaseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor(success.window.decorView) { success.window.decorView.findViewById<android.widget.TextView>(com.app.tgtg.R.id.success)?.takeIf { it.text.toString() == "Order placed" } }
    }

    @Test
    fun aShopsBagBoughtOnItsScreenEndsOnTheBagsPurchaseSuccess() {
        SignIn.asUser(stub.port, "bag.buyer@example.com")
        // Authorisation is switched on before the screen opens, so the first payment succeeds.
        stub.post("stub/payments/provider", """{"authorise": true}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemViewActivity::class.java).putExtra("item_id", ItemId("1"))
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // Waits for the view model's item before onBottomNavClicked, so that pay() then finds the
        // CHECKOUT fragment.
        waitFor(activity.window.decorView) { activity.viewModel.item.value }
        activity.onBottomNavClicked()
        pay(activity)
        // The post-purchase screen is built from the intent the item screen started.
        val success = Robolectric.buildActivity(com.app.tgtg.activities.postpurchase.PostPurchaseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor(success.window.decorView) { success.window.decorView.findViewById<android.widget.TextView>(com.app.tgtg.R.id.title)?.takeIf { it.text.toString() == "Your bag is saved!" } }
    }

    /** Goes on from the open checkout sheet to pay, with the first way offered. */
    private fun pay(activity: FragmentActivity): FragmentPaymentBinding {
        // The checkout fragment is found by its tag, and its view is bound to reach the button.
        val checkout = waitFor(activity.window.decorView) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT")?.view }
        DialogCheckoutBinding.bind(checkout).checkoutButton.performClick()
        // Waits for the PaymentFragment by its tag, the cast guarding against another fragment
        // type.
        val sheet = waitFor(activity.window.decorView) {
            (activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment)?.view
        }
        val payment = FragmentPaymentBinding.bind(sheet)
        // Waits until at least one payment method row is added before pressing pay.
        waitFor(activity.window.decorView) { payment.paymentMethods.childCount.takeIf { it > 0 } }
        payment.payButton.performClick()
        // An empty status and the processing text both count as not finished; the wait ends on the
        // first other text, whatever the outcome.
        waitFor(activity.window.decorView) { payment.paymentStatus.text.toString().takeIf { it.isNotEmpty() && it != "Processing your payment…" } }
        return payment
    }
}
