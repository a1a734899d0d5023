/*
 * Drives MainActivity on its Profile tab under Robolectric against the stub server, reading the
 * Compose semantics tree to find texts and to invoke click actions. Each test either stores tokens
 * through open() or signs in one of the stub's users and then calls start(). Every activity built
 * by start() is kept in opened, so that closeScreens can tear it down after the test. Most taps
 * are checked only through the shadow's next started intent; the order test instead builds
 * SurpriseBagOrderActivity itself and resumes the profile afterwards. Changes on the server side
 * go through the app's own ApiService or OrderRepository, taken from its DI graph.
 */
package app.profile

import com.app.tgtg.tap
import com.app.tgtg.waitFor
import com.app.tgtg.composeRoot
import com.app.tgtg.texts
import com.app.tgtg.find
import com.app.tgtg.findOnScreen
import com.app.tgtg.waitOnScreen
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.auth.TokenManager
import app.core.BrowseTab
import com.app.tgtg.activities.badges.BadgesActivity
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.waitUntil
import repository.UserRepository
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The Profile tab, for a signed-in user, shows the server's profile page (impact, the special
 * reward and referral cards) and the user's badge banner; a tap on a card opens its screen; an order
 * cancelled on its screen is no longer listed when the profile comes back, nor one collected while it
 * is shown. A restarted app gets its signed-in user from the server again.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTabTest {

    /**
     * The stub server is a JUnit rule, set up around each test method; the tests that sign a user
     * in pass its port to SignIn.
     */
    @get:Rule
    val stub = StubServer()

    /**
     * Every MainActivity controller built by start(), in the order it was built; the order test
     * takes the last one to pause and resume the profile around the order screen.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** Closes the screens a test opened, so that none of them is drawn again in the next test. */
    @After
    fun closeScreens() {
        // Reversed, so the latest screen, which sits on top, goes first; each one is taken through
        // pause, stop and destroy in lifecycle order.
        opened.reversed().forEach { it.pause().stop().destroy() }
        // Runs what the teardown posted to the main looper before the next test begins.
        ShadowLooper.idleMainLooper()
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is recorded
     * before the activity is returned, so it is closed even when the test fails later.
     */
    private fun start(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }.get()

    private fun open(): MainActivity {
        // The tokens are stored before the activity exists, so MainActivity starts with a session
        // already in place.
        runBlocking { TokenManager().storeTokens(3600, "access", "refresh") }
        // The tab extra carries the enum constant's name, not its ordinal.
        return start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.PROFILE.name))
    }

    /** Collects the stub's orders still to be collected, so the profile lists none. */
    private fun collectTheOrders() {
        // The ApiService comes from the app's DI graph, so the redemptions go through the app's
        // configured client to the stub.
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as app.api.ApiService
        // The three ids are redeemed in turn; getOrThrow fails the test at once if any redemption
        // is refused, instead of later on a missing card.
        for (orderId in listOf("100", "101", "c1")) {
            runBlocking { api.redeemOrder(orderId, com.app.tgtg.model.remote.user.requests.RedeemOrderRequest()) }.getOrThrow()
        }
    }

    @Test
    fun profileTabShowsTheServersProfileAndACardOpensItsScreen() {
        val activity = open()
        val decor = activity.window.decorView
        // Waits until the Compose root exists and holds the impact label, so the profile has
        // loaded before its texts are read.
        waitFor(decor) { composeRoot(decor)?.let { find(it, "CO2e avoided") } }
        val texts = texts(composeRoot(decor)!!)
        // 12 saved meals at 2.7 kg each.
        assertEquals(true, "32.4 kg" in texts)
        assertEquals(true, "Invite friends and earn rewards" in texts)

        // The node holding the text may carry no click action of its own.
        var card: SemanticsNode? = find(composeRoot(decor)!!, "A special reward for you")
        // Climbs the parents until one has OnClick; if none does, card ends up null and
        // assertNotNull reports it.
        while (card != null && card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
        assertNotNull(card)
        // The click action is invoked directly on the semantics node, not by a touch on the view.
        card!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The target is compared by class name only; the activity itself is never built.
        assertEquals(
            "com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
        // The profile's bar opens the account's settings.
        tap(find(composeRoot(decor)!!, "Manage account")!!)
        // nextStartedActivity removes the intent it returns, so this reads the intent from the
        // Manage account tap and not the card's.
        assertEquals(ManageAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aClosedSpecialRewardCardStaysClosed() {
        val activity = open()
        val decor = activity.window.decorView
        // waitFor hands back the found node, which is used without a null check.
        val card = waitFor(decor) { composeRoot(decor)?.let { find(it, "A special reward for you") } }
        // The search for Close starts two levels above the card's text, so only a Close under that
        // ancestor can be found.
        var close: SemanticsNode? = card.parent?.parent?.let { row -> find(row, "Close") }
        while (close != null && close.config.getOrNull(SemanticsActions.OnClick) == null) close = close.parent
        close!!.config[SemanticsActions.OnClick].action!!.invoke()

        // A second MainActivity is built while the first is still open; the card must be missing
        // there, so its closed state has to outlast the first activity.
        val again = open()
        val decorAgain = again.window.decorView
        waitFor(decorAgain) { composeRoot(decorAgain)?.let { find(it, "CO2e avoided") } }
        assertEquals(null, find(composeRoot(decorAgain)!!, "A special reward for you"))
    }

    @Test
    fun anEndedCampaignsCardOnceClosedStaysClosed() {
        // Signs in, through the rule's port, the stub user whose invite campaign has ended.
        SignIn.asUser(stub.port, "campaign.ended@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.PROFILE.name)
        val decor = start(intent).window.decorView
        val card = waitFor(decor) { composeRoot(decor)?.let { find(it, "The invite campaign has ended") } }
        // Here Close is searched one level above the text, not two as in the special-reward test.
        var close: SemanticsNode? = card.parent?.let { row -> find(row, "Close") }
        while (close != null && close.config.getOrNull(SemanticsActions.OnClick) == null) close = close.parent
        close!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The same intent starts the second activity.
        val decorAgain = start(intent).window.decorView
        waitFor(decorAgain) { composeRoot(decorAgain)?.let { find(it, "CO2e avoided") } }
        assertEquals(null, find(composeRoot(decorAgain)!!, "The invite campaign has ended"))
    }

    @Test
    fun theVoucherReferralsCardOpensTheVouchersToShare() {
        SignIn.asUser(stub.port, "welcome@example.com")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.PROFILE.name)
        val activity = start(intent)
        val decor = activity.window.decorView
        tap(waitFor(decor) { composeRoot(decor)?.let { find(it, "Invite your friends") } })
        // This local named opened hides the class's list of controllers inside this test.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity::class.java.name, opened.component!!.className)
        // The extra records the Profile as the place the invite screen was opened from.
        assertEquals("Profile", opened.getStringExtra("openedFrom"))
    }

    @Test
    fun theServersOrdersToCollectAreListedAndOneCancelledOnItsScreenIsGoneOnReturn() {
        val activity = open()
        // open() appended its controller last, so home is the controller of this very activity.
        val home = opened.last()
        val decor = activity.window.decorView
        // The Bakery row is order 100, as the next two assertions check.
        tap(waitFor(decor) { composeRoot(decor)?.let { find(it, "Bakery") } })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SurpriseBagOrderActivity::class.java.name, intent.component!!.className)
        // ORDERID is read as a parcelable OrderId and compared by value.
        assertEquals(OrderId("100"), intent.getParcelableExtra<OrderId>("ORDERID"))

        // The profile is paused while the order screen runs and resumed only after that screen is
        // destroyed, so the list is checked as the profile comes back.
        home.pause()
        // The order screen is built from the very intent the profile started, so it gets the same
        // ORDERID.
        val order = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup()
        // Cancelling takes two taps, the button and then its confirmation; the status text then
        // shows that the cancellation went through.
        tap(waitOnScreen { findOnScreen("Cancel order") })
        tap(waitOnScreen { findOnScreen("Yes, cancel") })
        waitOnScreen { findOnScreen("Status: Cancelled") }
        order.pause().stop().destroy()
        home.resume()
        // Both conditions must hold in the same poll, Lunch Bag still listed and Surprise Bag
        // gone, so a list that is empty or not yet refreshed keeps the wait going.
        waitFor(decor) { composeRoot(decor)?.takeIf { find(it, "Lunch Bag") != null && find(it, "Surprise Bag") == null } }
    }

    @Test
    fun anOrderCollectedWhileTheProfileIsShownLeavesItsList() {
        val activity = open()
        val decor = activity.window.decorView
        waitFor(decor) { composeRoot(decor)?.let { find(it, "Surprise Bag") } }
        // The collection goes through the app's OrderRepository from the graph while the profile
        // stays resumed.
        val orders = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.orderRepositoryProvider.get() as orders.OrderRepository
        // getOrThrow fails the test here if the collection is refused.
        runBlocking { orders.collect("100", false, null) }.getOrThrow()
        waitFor(decor) { composeRoot(decor)?.takeIf { find(it, "Lunch Bag") != null && find(it, "Surprise Bag") == null } }
    }

    @Test
    fun aCollectedOrderIsTheLatestOrder() {
        // With none left to collect, the latest collected order shows.
        collectTheOrders()
        // The orders are collected before the activity exists, so its first load already finds
        // none left to collect.
        val activity = open()
        val decor = activity.window.decorView
        waitFor(decor) { composeRoot(decor)?.let { find(it, "Your latest order") } }
        assertNotNull(find(composeRoot(decor)!!, "See all orders"))
    }

    @Test
    fun theBadgeBannerOpensTheBadges() {
        SignIn.asUser(stub.port, "badges@example.com")
        // Orders to collect redraw the profile at once, and the banner's badge counts as shown then.
        collectTheOrders()
        val activity = open()
        val decor = activity.window.decorView
        // Waits for the banner's text, then climbs to its clickable ancestor, as in the card
        // tests.
        var banner: SemanticsNode? = waitFor(decor) { composeRoot(decor)?.let { find(it, "You earned a new badge") } }
        while (banner != null && banner.config.getOrNull(SemanticsActions.OnClick) == null) banner = banner.parent
        banner!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(BadgesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRestartedAppLoadsTheSignedInUserAgain() {
        SignIn.asUser(stub.port, "restart@example.com")
        // As a process started anew has it: the session's tokens kept, no user in memory.
        val users = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository
        // Replacing the in-memory user with an empty UserData clears its e-mail, so the wait below
        // only passes once the app has loaded the user again.
        users.signedIn(UserData())
        // Started without a tab extra, so the profile is opened with openTab only after the user
        // has loaded.
        val activity = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Polls the repository until its user carries the signed-in e-mail again.
        waitUntil { users.getUser().email == "restart@example.com" }
        activity.openTab(BrowseTab.PROFILE)
        val decor = activity.window.decorView
        waitFor(decor) { composeRoot(decor)?.let { find(it, "Loyalty card") } }
        // The user's card (the stub's counts parcels).
        assertNotNull(find(composeRoot(decor)!!, "Parcel orders count too"))
    }
}
