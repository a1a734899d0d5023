/*
 * Robolectric tests with native graphics drive SurpriseBagOrderActivity against StubServer under a
 * kept session, opening orders 100, 101 and 102 by ORDERID or an invitation by
 * "invitationFromDeeplink". Steps find Compose texts with findOnScreen and tap by climbing to a
 * node with a click action, while waitFor idles the main looper and draws every window until a
 * condition holds. Server state is read through ApiService, local state through the order DAO, and
 * home-screen popups by scanning each window's view tree. Every controller opened is recorded so
 * that closeScreens can tear the screens down in reverse after each test.
 */
package com.app.tgtg.activities.orderview.surprisebag

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.ApiService
import app.core.getLocalTime
import app.di.AppComponent
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.findOnScreen
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.windows
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The surprise-bag order screen, opened as the order list and the deep links open it (ORDERID, or
 * an invitation link), on the stand-in backend's order 100 (ACTIVE, pickup in two hours) and
 * order 101 (ACTIVE, pickup begun), and order 102 (refunded).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SurpriseBagOrderActivityTest {

    /**
     * JUnit builds a new instance per test method, so each test gets its own StubServer rule and
     * opened list.
     */
    @get:Rule
    val stub = StubServer()

    // The home screen (the refund popups') is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    /**
     * Getters, so the component and the API are looked up on each use from the application of the
     * running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent
    private val api get() = component.apiServiceProvider.get() as ApiService

    /**
     * Controllers of every screen a test opened, in opening order, for closeScreens.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    private fun open(extras: Intent.() -> Unit): SurpriseBagOrderActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SurpriseBagOrderActivity::class.java).apply(extras)
        // setup() takes the screen through create, start and resume; its controller is recorded
        // before the activity is returned.
        return Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    /** Closes the screens a test opened, with the dialogs and sheets over them. */
    @After
    fun closeScreens() {
        // Reversed so that the most recently opened screen closes first; each goes through pause,
        // stop and destroy.
        opened.reversed().forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
    }

    /**
     * getOrThrow fails the test if the order call fails.
     */
    private fun serverState(orderId: String) = runBlocking { api.getOrder(orderId).getOrThrow().order.state }

    /**
     * findOrder's result is null when no row is stored, so this is null rather than a state.
     */
    private fun storedState(orderId: String) = runBlocking { AppComponent.orderDao(component).findOrder(orderId)?.state }

    @Test
    fun aConfirmedCancelCancelsAtTheServerAndTheHomeScreenTellsOnceHowTheMoneyComesBack() {
        val activity = open { putExtra("ORDERID", OrderId("100")) }
        waitForText("Status: Ready to collect")
        val pickup = runBlocking { api.getOrder("100").getOrThrow().order.pickupInterval!! }
        // The expected text is built with activity.getLocalTime from the server's interval, so it
        // follows the device's formatting and zone.
        waitForText("Pickup: ${activity.getLocalTime(pickup.intervalStart)} – ${activity.getLocalTime(pickup.intervalEnd)}")
        tap("Cancel order")
        tap("Yes, cancel")
        waitForText("Status: Cancelled")
        assertEquals(OrderState.CANCELLED, serverState("100"))
        // The home screen reads the kept order and its brief as it resumes, so both are written first.
        waitFor { storedState("100") == OrderState.CANCELLED }
        // Waits until at least one stored brief order has a refund-or-cancel payment state.
        waitFor { AppComponent.orderDao(component).briefOrders().any { it.briefRefundOrCancelInfo?.briefPaymentState != null } }

        // The home screen is recorded too, so closeScreens destroys it along with the order
        // screen.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }
        waitFor { shownText("We are returning your money. It can take 5 days.") != null }
        assertTrue(shownText("Your order from Bakery was cancelled") != null)
        shownText("OK")!!.performClick()
        // Pausing and resuming the home screen runs its resume again; the popup must then stay
        // away.
        home.pause().resume()
        // Twenty rounds of 50 ms of looper time, 1 s in all, give a repeated popup the chance to
        // appear before asserting it doesn't.
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertNull(shownText("Your order from Bakery was cancelled"))
    }

    @Test
    fun homeScreenTellsOfARefundedOrdersLiftedReservation() {
        open { putExtra("ORDERID", OrderId("102")) }
        // Both the stored order and its brief must be written before the home screen starts.
        waitFor { storedState("102") == OrderState.REFUNDED }
        waitFor { AppComponent.orderDao(component).briefOrders().any { it.orderId == "102" } }

        Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }
        waitFor { shownText("The reservation on your card was lifted. It can take 3 days to show.") != null }
        assertTrue(shownText("Your order was refunded") != null)
    }

    @Test
    fun cancelIsRefusedOnceThePickupHasBegun() {
        open { putExtra("ORDERID", OrderId("101")) }
        waitForText("Status: Ready to collect")
        tap("Cancel order")
        tap("Yes, cancel")
        waitForText("It is too late to cancel this order")
        // The refused cancel leaves order 101 ACTIVE on the server.
        assertEquals(OrderState.ACTIVE, serverState("101"))
    }

    @Test
    fun theHeaderBarsBackLeavesTheOrder() {
        val activity = open { putExtra("ORDERID", OrderId("100")) }
        waitForText("Status: Ready to collect")
        // Depth-first search, the node itself before its children, for a content description
        // containing "Back".
        fun back(node: SemanticsNode): SemanticsNode? =
            node.takeIf { "Back" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                ?: node.children.firstNotNullOfOrNull { back(it) }
        // The click action is invoked directly rather than through a touch event.
        back(composeRoot(activity.window.decorView)!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFriendAcceptsTheInvitationAndHandsTheOrderBack() {
        open { putExtra("ORDERID", OrderId("100")) }
        waitForText("Status: Ready to collect")
        tap("Ask a friend to collect")
        waitForText("A friend can collect this order")
        // The invitation's id is read from the server after the screen has created it.
        val invitationId = runBlocking { api.getInvitationOrder("100").getOrThrow() }.id

        // The link screen is opened in the same session as the order screen.
        open { putExtra("invitationFromDeeplink", invitationId) }
        waitForText("You are invited to collect an order from Bakery")
        tap("Accept")
        waitForText("Status: Shared with a friend")
        tap("Hand the order back")
        tap("Yes, hand it back")
        // Handing the order back puts order 100 ACTIVE again on the server.
        waitFor { serverState("100") == OrderState.ACTIVE }
    }

    @Test
    fun theOwnerOpeningTheirOwnLinkSeesTheirOrder() {
        // The user who owns order 100 is signed in before both screens open, so the link is opened
        // by its owner.
        SignIn.asUser(stub.port, "owner@example.com")
        open { putExtra("ORDERID", OrderId("100")) }
        tap("Ask a friend to collect")
        waitForText("A friend can collect this order")
        val invitationId = runBlocking { api.getInvitationOrder("100").getOrThrow() }.id
        val linkScreen = open { putExtra("invitationFromDeeplink", invitationId) }
        waitFor { composeRoot(linkScreen.window.decorView)?.let { find(it, "Status: Ready to collect") } != null }
        // The owner's own actions, not the friend's.
        waitFor { composeRoot(linkScreen.window.decorView)?.let { find(it, "Take back the invitation") } != null }
        // find returns null, so the friend's "Hand the order back" action is absent.
        assertEquals(null, find(composeRoot(linkScreen.window.decorView)!!, "Hand the order back"))
    }

    @Test
    fun aCollectedOrderIsRatedAtTheServer() {
        // Order 100 is redeemed at the server before its screen opens, so the screen opens on a
        // collected order.
        runBlocking { api.redeemOrder("100", com.app.tgtg.model.remote.user.requests.RedeemOrderRequest()) }
        val screen = open { putExtra("ORDERID", OrderId("100")) }
        tap("☆5")
        // The rating screen is started for a result; peek waits without consuming, and the next
        // line takes the request.
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        // Robolectric doesn't launch started activities, so RatingActivity is built from the
        // captured intent.
        val prompt = Robolectric.buildActivity(RatingActivity::class.java, request)
            .setup().also { opened.add(it) }.get()
        waitForText("The food was not fresh")
        // Among the siblings of the reason's text, single() requires exactly one toggleable node,
        // and its click action is fired.
        findOnScreen("The food was not fresh")!!.parent!!.children.single { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        tap("Send rating")
        waitFor { prompt.isFinishing }
        assertTrue(runBlocking { api.getOrder("100").getOrThrow().order.isRated })
        // The order's screen hears the answer: food that was not fresh is refunded in full.
        shadowOf(screen).receiveResult(request, shadowOf(prompt).resultCode, shadowOf(prompt).resultIntent)
        waitFor { shownText("You will get a full refund for this order") != null }
        // Rated, the order no longer asks for a rating.
        waitFor { findOnScreen("Rate your order") == null }
    }

    @Test
    fun offlineAskingAFriendShowsTheOfflinePopupEachTimeAndSendsNothing() {
        open { putExtra("ORDERID", OrderId("100")) }
        waitForText("Status: Ready to collect")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // With no active network info the app sees no connection.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null)
        tap("Ask a friend to collect")
        waitForText("You are offline")
        tap("OK")
        waitFor { findOnScreen("You are offline") == null }
        tap("Ask a friend to collect")
        waitForText("You are offline")
        // The failure shows no invitation for order 100 exists at the server.
        assertTrue(runBlocking { api.getInvitationOrder("100") }.isFailure)
    }

    @Test
    fun anUnknownInvitationLinkIsUnavailable() {
        open { putExtra("invitationFromDeeplink", "no-such-invitation") }
        waitForText("This invitation is no longer available")
    }

    @Test
    fun orderDetailsPollUntilTheOrderIsCollected() {
        open { putExtra("ORDERID", OrderId("100")) }
        waitForText("Status: Ready to collect")
        tap("Order details")
        waitForText("OK")
        // No final state yet: none is shown.
        assertNull(findOnScreen("Status: Unknown"))
        // Order 100 is redeemed at the server while its details are open.
        runBlocking { api.redeemOrder("100", com.app.tgtg.model.remote.user.requests.RedeemOrderRequest()) }
        // The details poll every five seconds; once collected they close and the order shows it.
        waitForText("Status: Collected")
    }

    /** Runs the main thread, drawing each window as a frame would, until [condition] holds. */
    private fun waitFor(condition: () -> Boolean) {
        // 15 s wall-clock deadline; the loop stops early once condition holds, and the final
        // assert fails the test if it never did.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each round advances 100 ms of looper time, so a five-second poll comes due after
            // 5000 / 100 = 50 rounds.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Only windows with a size are drawn, since a bitmap can't have a zero width or
            // height.
            windows().filter { it.width > 0 && it.height > 0 }
                .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            // A real sleep gives other threads wall time to run between rounds.
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun waitForText(text: String) = waitFor { findOnScreen(text) != null }

    private fun tap(text: String) {
        waitForText(text)
        var target = findOnScreen(text)
        // Climbs from the text's node to the nearest node holding a click action; the !! below
        // fails the test if none does.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The view showing [text] (a popup's), in any window. */
    private fun shownText(text: String): TextView? = windows().firstNotNullOfOrNull { findView(it, text) }

    /**
     * Depth-first over the view tree, returning the first shown TextView whose text equals the
     * given text exactly.
     */
    private fun findView(view: View, text: String): TextView? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
