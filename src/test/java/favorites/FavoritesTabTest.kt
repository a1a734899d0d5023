/*
 * Opens MainActivity on the favourites tab, or on the Discover feed, with a signed-in session and
 * items 1 and 2 favourited at the stub through the API. A polling helper advances the main looper
 * one frame at a time until the RecyclerView shows what a test expects, then asserts. The row and
 * price helpers read the view holder bound at an adapter position. The tests check the two rows'
 * prices and the screen a row opens, that the feed's favourites bucket opens this tab, and that a
 * heart tap removes an item at the server and from the list.
 */
package favorites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.createApiService
import app.config.SettingsStore
import app.core.BrowseTab
import app.core.CurrentServerHolder
import app.discover.ui.DiscoverAdapter
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import discovercards.BucketHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Favorites tab as MainActivity opens it lists the user's favourites from the stand-in backend;
 * a heart tap takes one out of them.
 */
@RunWith(AppTestRunner::class)
class FavoritesTabTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    private val api by lazy { createApiService(CurrentServerHolder(RuntimeEnvironment.getApplication(), SettingsStore)) }

    private fun open(): MainActivity {
        // Favourites are set before the activity is built, so the tab's first load sees both
        // items.
        runBlocking {
            api.updateFavorite("1", SetFavoriteRequest(true)).getOrThrow()
            api.updateFavorite("2", SetFavoriteRequest(true)).getOrThrow()
        }
        // The tab extra names a BrowseTab by its enum name, here FAVORITES.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.FAVORITES.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Polls for up to 10 seconds, then asserts the condition once more, so a timeout fails the
     * test instead of returning quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the clock a frame at a time, so that the list lays out its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Returns null until the RecyclerView has laid out and bound that position.
     */
    private fun row(activity: MainActivity, position: Int): View? =
        activity.requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)?.itemView

    private fun price(row: View?) = row?.requireViewById<TextView>(R.id.price)?.text?.toString()

    @Test
    fun favoritesTabListsTheServersFavouritesAndARowOpensItsItem() {
        val activity = open()
        // Two favourites give an item count of 2; row 1 is then awaited separately, because
        // binding can lag behind the count.
        waitFor { activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 2 }
        waitFor { row(activity, 1) != null }
        // Row 0 is item 1 priced at 39, and row 1 is item 2 priced at 45.
        assertTrue(price(row(activity, 0))!!.contains("39"))
        assertTrue(price(row(activity, 1))!!.contains("45"))
        // A tap on a row opens its item.
        row(activity, 0)!!.performClick()
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFeedsFavouritesBucketOpensThisTab() {
        // Only item 1 is favourited here, which is enough for the feed to show a favourites
        // bucket.
        runBlocking { api.updateFavorite("1", SetFavoriteRequest(true)).getOrThrow() }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = home.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (feed.adapter as DiscoverAdapter).items.any { (it as? DiscoverBucket)?.displayType == "FAVORITES" } }
        // Scrolling to the bucket's position makes the RecyclerView create its view, so its
        // BucketHolder can be found.
        feed.scrollToPosition((feed.adapter as DiscoverAdapter).items.indexOfFirst { (it as? DiscoverBucket)?.displayType == "FAVORITES" })
        var seeAll: BucketHolder? = null
        // seeAll is assigned inside the condition, so the holder that was found is kept for the
        // click.
        waitFor { seeAll = seeAllButtons(feed).firstOrNull { it.isShown && it.bucket.displayType == "FAVORITES" }; seeAll != null }
        seeAll!!.performClick()
        waitFor { home.supportFragmentManager.findFragmentByTag(BrowseTab.FAVORITES.name)?.isVisible == true }
    }

    /**
     * Walks the view tree depth-first and collects every BucketHolder, since bucket views are
     * nested inside the feed's rows.
     */
    private fun seeAllButtons(view: View): List<BucketHolder> = when (view) {
        is BucketHolder -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seeAllButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun heartTapTakesTheItemOutOfTheFavourites() {
        val activity = open()
        waitFor { row(activity, 1) != null }
        // The heart is inside row 0, which is item 1's row.
        row(activity, 0)!!.requireViewById<View>(R.id.favorite_icon).performClick()
        // Until the list is laid out again, the row at 0 may be gone.
        waitFor { activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 1 && row(activity, 0) != null }
        // The server now reports item 1 as not a favourite, and the one remaining row is item 2 at
        // 45.
        assertEquals(false, runBlocking { api.getItem("1", ItemRequest(), null, null).getOrThrow().favorite })
        assertTrue(price(row(activity, 0))!!.contains("45"))
    }
}
