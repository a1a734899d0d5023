package checkout

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.createApiService
import app.databinding.DialogCheckoutBinding
import app.databinding.FragmentPaymentBinding
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainCharityActivity
import com.app.tgtg.model.remote.order.OrderState
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.PaymentFragment

/**
 * From the charity screen's checkout sheet on to the payment: the provider's stand-in refuses the
 * payment, so no order is placed and the item is free again; once a test has the provider
 * authorise, the same steps place the order at the server.
 */
@RunWith(AppTestRunner::class)
class CheckoutPaymentTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun aRefusedPaymentPlacesNoOrderAndAnAuthorisedOnePlacesIt() {
        val payment = payFor("Bread for the shelter")
        assertEquals("Payment refused. Your order was not placed.", payment.paymentStatus.text.toString())
        val api = createApiService("http://127.0.0.1:${stub.port}/")
        assertEquals(OrderState.CANCELLED, runBlocking { api.getOrder("o1") }.getOrThrow().order.state)

        post("stub/payments/provider", """{"authorise": true}""")
        payment.payButton.performClick()
        waitFor(payment.root) { payment.paymentStatus.text.toString().takeIf { it.startsWith("Payment confirmed") } }
        assertEquals(OrderState.ACTIVE, runBlocking { api.getOrder("o2") }.getOrThrow().order.state)
    }

    /** Opens the item's checkout from the charity screen, goes on to pay, and pays with the first way offered. */
    private fun payFor(itemName: String): FragmentPaymentBinding {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainCharityActivity::class.java)
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java, intent).setup().get()
        val decor = activity.window.decorView
        var clickable: SemanticsNode? = waitFor(decor) { composeRoot(decor)?.let { find(it, itemName) } }
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()

        val checkout = waitFor(decor) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT")?.view }
        DialogCheckoutBinding.bind(checkout).checkoutButton.performClick()
        val sheet = waitFor(decor) {
            (activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment)?.view
        }
        val payment = FragmentPaymentBinding.bind(sheet)
        waitFor(decor) { payment.paymentMethods.childCount.takeIf { it > 0 } }
        payment.payButton.performClick()
        waitFor(decor) { payment.paymentStatus.text.toString().takeIf { it.isNotEmpty() && it != "Processing your payment…" } }
        return payment
    }

    private fun post(path: String, body: String) {
        val connection = URL("http://127.0.0.1:${stub.port}/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun <T : Any> waitFor(view: View, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        val root = view.rootView
        val frame = Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888))
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.draw(frame)
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    private fun composeRoot(view: View): SemanticsNode? {
        if (view is RootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) return node
        for (child in node.children) find(child, text)?.let { return it }
        return null
    }
}
