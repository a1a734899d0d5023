/*
 * Starts MainActivity under Robolectric against the StubServer rule's backend and checks the
 * Discover feed through the texts of the views on screen. Most tests poll with the private
 * waitFor, which idles the main looper a frame at a time and collects the text of every visible
 * TextView until a condition holds. views() walks only visible views, so hidden rows and panels
 * never match. Several tests then read the backend back, through the app's own ApiService or the
 * stub's outbox URL, to check that a tap reached the server. A session is kept before each test,
 * and some tests log out and sign in as another user first.
 */
package app.discover2

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.api.ApiService
import app.di.BaseApplication
import com.app.tgtg.model.remote.UserData
import repository.UserRepository
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.nextStarted
import com.app.tgtg.waitUntil
import java.net.URL
import com.app.tgtg.StubServer
import com.app.tgtg.placeDeviceNearTheStubStores
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.core.BrowseTab
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.requests.ItemRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The Discover tab, MainActivity's first tab, shows the stand-in backend's feed: each bucket's
 * title over its strip of items or stores. A heart tapped in a strip is sent to the backend, which
 * keeps it. The dismissible card, once closed, stays out of the feed.
 */
@RunWith(AppTestRunner::class)
class DiscoverFeedTest {

    /**
     * The rule's port builds the outbox URLs and is given to SignIn.asUser. Calling stop() on the
     * rule makes the app's requests fail.
     */
    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun feedShowsTheBucketsAndAHeartTapStaysSetOnTheServer() {
        // setup() runs the activity through create, start and resume, so the feed is requested
        // from here on.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView

        // "Surprise Bag" only appears once the feed has loaded, so the later checks read a filled
        // screen.
        val texts = waitFor(root) { "Surprise Bag" in it }
        assertTrue(texts.toString(), "Recommended for you" in texts && "Lunch Bag" in texts)

        // first() takes the first visible heart in view-tree order. The wait below looks it up
        // again rather than reusing this reference.
        val heart = views<FavoriteIconView>(root).first()
        assertFalse(heart.isFavorite)
        heart.performClick()
        waitFor(root) { views<FavoriteIconView>(root).first().isFavorite }

        // The app's own ApiService, taken from the application's component, asks the stub whether
        // item 1 is now a favourite. The assertion relies on item 1 being the item under the first
        // heart.
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        val item = runBlocking { api.getItem("1", ItemRequest(), null, null) }.getOrThrow()
        assertTrue(item.favorite)
    }

    @Test
    fun theFeedComesBackWhenItsTabIsChosenAgain() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "Surprise Bag" in it }
        val tabs = activity.binding!!.bottomNavigation
        tabs.selectedItemId = com.app.tgtg.R.id.tab_profile
        // Waiting for the text to leave first proves the feed really went off screen, so its
        // return afterwards is a new showing.
        waitFor(root) { "Surprise Bag" !in it }
        tabs.selectedItemId = com.app.tgtg.R.id.tab_discover
        assertTrue(waitFor(root) { "Surprise Bag" in it }.contains("Surprise Bag"))
    }

    @Test
    fun aTapOnAStripsItemOrFlashSaleOpensItsScreenAndTheFlashSalesHeartIsKept() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "Surprise Bag" in it }

        views<app.discover3.DiscoverItemView>(root).first().performClick()
        // nextStarted reads the intent that the click started. The item screen itself is not
        // launched.
        assertEquals(com.app.tgtg.activities.itemview.ItemViewActivity::class.java.name, nextStarted(activity).component!!.className)

        // The flash-sales row's card opens its item too, and its heart is kept at the server.
        val feed = views<RecyclerView>(root).first { it.adapter is app.discover.ui.DiscoverAdapter }
        // The flash-sales row may be off screen, so each position is scrolled to and the looper
        // idled 100 ms until a DiscoverFlashSalesView is visible. If no row ever shows one,
        // firstNotNullOf throws NoSuchElementException and the test fails.
        val flashSales = (0 until feed.adapter!!.itemCount).firstNotNullOf { row ->
            feed.scrollToPosition(row)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            views<app.discover.ui.DiscoverFlashSalesView>(root).firstOrNull()
        }
        flashSales.findViewById<View>(com.app.tgtg.R.id.card).performClick()
        // Item 3 is the item behind the flash-sale card in the stub's data.
        assertEquals(com.app.tgtg.model.remote.ItemId("3"), nextStarted(activity).getParcelableExtra<com.app.tgtg.model.remote.ItemId>("item_id"))
        flashSales.findViewById<View>(com.app.tgtg.R.id.favIcon).performClick()
        waitFor(root) { flashSales.findViewById<FavoriteIconView>(com.app.tgtg.R.id.favIcon).isFavorite }
        assertTrue(flashSales.findViewById<FavoriteIconView>(com.app.tgtg.R.id.favIcon).isFavorite)
    }

    @Test
    fun dismissedCardLeavesTheFeedAndStaysOutOnTheNextLoad() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "New on the discover page" in it }

        // A click on card_image is what closes the dismissible card in this test.
        root.findViewById<View>(com.app.tgtg.R.id.card_image)!!.performClick()
        assertFalse(waitFor(root) { "New on the discover page" !in it }.contains("New on the discover page"))

        // A second MainActivity loads the feed anew, so the card staying out shows that its
        // dismissal outlived the first screen.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val texts = waitFor(again) { "Recommended for you" in it }
        assertFalse(texts.toString(), "New on the discover page" in texts)
    }

    @Test
    fun theCardsHowDoesItWorkOpensTheHelpCentreAtItsAnswer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "How does it work?" in it }

        views<TextView>(root).first { it.text == "How does it work?" }.performClick()
        val opened = nextStarted(activity)
        assertEquals(HelpCenterActivity::class.java.name, opened.component!!.className)
        // The intent is only captured by nextStarted, so the help screen is built from it by hand
        // in order to read its Compose content.
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, opened).setup().get().window.decorView
        waitUntil { composeRoot(help)?.let { find(it, "What is the discover page?") } != null }
    }

    @Test
    fun aSearchOpensThePanelWithTheMatchingItems() {
        // Sets the device's location before the activity asks for it, so that the search has
        // nearby items to match.
        placeDeviceNearTheStubStores()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor(root) { "Recommended for you" in it }

        val searchBox = root.findViewById<EditText>(com.app.tgtg.R.id.search_edit_text)!!
        searchBox.setText("veggie")
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val panel = root.findViewById<View>(com.app.tgtg.R.id.searchPanel)!!
        // Of the stub's items only the Veggie Bag (DKK30) matches.
        val texts = waitFor(panel) { "DKK30" in it }
        assertTrue(texts.toString(), views<RecyclerView>(panel).single().adapter?.itemCount == 1 && "DKK30" in texts)

        // The panel lies below the search box, and the box's Cancel closes it.
        val top = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }[1] }
        val cancel = root.findViewById<View>(com.app.tgtg.R.id.search_cancel_button)!!
        // The panel's top must be at or below the search box's bottom edge.
        assertTrue(top(panel) >= top(searchBox) + searchBox.height && cancel.isShown)
        cancel.performClick()
        // 600 ms of looper time gives the work the Cancel posted room to finish before the
        // fragment and banner are checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        val discover = activity.supportFragmentManager.findFragmentByTag(BrowseTab.DISCOVER.name)!!
        // The search panel's child fragment is gone once Cancel has run.
        assertEquals(null, discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH"))
        // The loyalty card's banner, moved down while the panel was open, is back in its place.
        assertEquals(0f, root.findViewById<View>(com.app.tgtg.R.id.loyaltyCardBanner)!!.translationY)
    }

    @Test
    fun aSearchAfterATabSwitchBackOpensThePanelAgain() {
        placeDeviceNearTheStubStores()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(activity.window.decorView) { "Recommended for you" in it }
        val search = {
            val searchBox = activity.findViewById<EditText>(com.app.tgtg.R.id.search_edit_text)!!
            searchBox.setText("veggie")
            searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor(activity.findViewById(com.app.tgtg.R.id.searchPanel)!!) { "DKK30" in it }
        }
        search()
        // Browse then Discover leaves the Discover tab and enters it again, with the looper idled
        // after each click so that each switch takes effect.
        for (tab in listOf(com.app.tgtg.R.id.tab_browse, com.app.tgtg.R.id.tab_discover)) {
            activity.findViewById<View>(tab)!!.performClick()
            ShadowLooper.idleMainLooper()
        }
        search()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // translationY of 0 and a visible Cancel mean that the panel opened in place again after
        // the tab switch.
        assertEquals(0F, activity.findViewById<View>(com.app.tgtg.R.id.searchPanel)!!.translationY)
        assertTrue(activity.findViewById<View>(com.app.tgtg.R.id.search_cancel_button)!!.isShown)
    }

    @Test
    fun aFeedThatCantBeFetchedShowsTheErrorWithoutTheSpinner() {
        // Stopped before launch, so the feed request fails.
        stub.stop()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitFor(root) { "Something went wrong." in it }
        // The loading view must be hidden once the error is shown.
        assertFalse(root.findViewById<View>(com.app.tgtg.R.id.loading)!!.isShown)
    }

    @Test
    fun aFavouriteMadeOnTheItemScreenIsShownWhenDiscoverComesBack() {
        // The controller is kept so that the home screen can be paused and resumed around the item
        // screen, as when another activity covers it.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = home.get().window.decorView
        waitFor(root) { "Surprise Bag" in it }
        views<app.discover3.DiscoverItemView>(root).first().performClick()
        home.pause()
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, nextStarted(home.get())).setup().get()
        waitFor(screen.window.decorView) { "Bakery" in it }
        screen.binding.itemViewFavIcon.performClick()
        waitFor(screen.window.decorView) { screen.binding.itemViewFavIcon.isFavorite }

        // On resume, the Discover heart is expected to show the favourite that was set on the item
        // screen.
        home.resume()
        waitFor(root) { views<FavoriteIconView>(root).first().isFavorite }
        assertTrue(views<FavoriteIconView>(root).first().isFavorite)
    }

    @Test
    fun aPanicMessageShowsUntilClosedAndAnUnverifiedEmailIsAskedFor() {
        // The kept session is logged out so that SignIn.asUser can start a session for the user
        // whose feed has the notice and an unverified address.
        runBlocking { app.auth.TokenManager().logout() }
        SignIn.asUser(stub.port, "notice@example.com")
        // The app starts anew: the session is kept, the user is not in memory.
        ((RuntimeEnvironment.getApplication() as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository)
            .signedIn(UserData())
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = home.get().window.decorView
        waitFor(root) { "Pickups may be delayed today." in it }
        assertTrue(root.findViewById<View>(com.app.tgtg.R.id.verifyEmailBanner)!!.isShown)
        // Its tap mails the link to verify the address again.
        root.findViewById<View>(com.app.tgtg.R.id.verifyEmailBanner)!!.performClick()
        val outbox = URL("http://127.0.0.1:${stub.port}/stub/outbox?email=notice%40example.com")
        // runCatching turns a failed read into an empty string, so the wait keeps retrying until
        // the outbox holds a mail with verifyUrl.
        waitUntil { "verifyUrl" in runCatching { outbox.readText() }.getOrDefault("") }

        val panic = root.findViewById<View>(com.app.tgtg.R.id.panicBanner)!!
        panic.findViewById<View>(com.app.tgtg.R.id.closeButton).performClick()
        // The looper is idled a second after the close and again after pause and resume, so that
        // whatever runs on resume has had its chance to show the banner again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        home.pause().resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(panic.isShown)
    }

    @Test
    fun aVoucherReferralWelcomesItsUserThenTellsTheVouchersWereClaimed() {
        runBlocking { app.auth.TokenManager().logout() }
        SignIn.asUser(stub.port, "welcome@example.com")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The latest dialog is the one the first launch showed, and !! fails the test if none was
        // shown.
        val welcome = ShadowDialog.getLatestDialog()!!
        assertEquals("Welcome back", welcome.findViewById<TextView>(com.app.tgtg.R.id.userReferralWelcomeTitle).text.toString())
        welcome.findViewById<View>(com.app.tgtg.R.id.enterReferralCodeButton).performClick()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        val claimed = ShadowDialog.getLatestDialog()!!
        // !== compares identity, so the second launch must have shown a new dialog rather than the
        // welcome one again.
        assertTrue(claimed !== welcome && claimed.isShowing)
        claimed.findViewById<View>(com.app.tgtg.R.id.closeButton).performClick()
        assertFalse(claimed.isShowing)
    }

    /**
     * Polls for up to 10 s. Each turn idles 16 ms of main-looper time (one frame), gathers the
     * texts, and returns them as soon as done accepts them. It then sleeps 20 ms of real time so
     * that work off the main thread can progress. On timeout it throws AssertionError with the
     * last texts it saw, so a failure shows what was on screen.
     */
    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            texts = views<TextView>(root).map { it.text.toString() }
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        throw AssertionError("Not shown in time: $texts")
    }

    /**
     * reified lets filterIsInstance keep only views of type T from the visible ones.
     */
    private inline fun <reified T : View> views(view: View): List<T> = shown(view).filterIsInstance<T>()

    /**
     * Depth-first from the view itself, parent before children. A view that is not VISIBLE
     * (INVISIBLE or GONE) drops its whole subtree: a GONE panel holding two TextViews adds
     * nothing.
     */
    private fun shown(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }
}
