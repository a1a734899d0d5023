package manufacturer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.ui.DiscoverAdapter
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.nextStarted
import com.app.tgtg.views
import com.app.tgtg.waitFor
import discovercards.BucketHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The Discover feed's manufacturer bucket opens the manufacturer tab, which lists the stand-in
 * backend's manufacturer items with their prices; a tapped item opens its page, the story card the
 * about page.
 */
@RunWith(AppTestRunner::class)
class ManufacturerTabTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun theManufacturerBucketOpensTheTabWhoseItemOpensItsPage() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = home.window.decorView
        val feed = waitFor(decor) { views(decor).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is DiscoverAdapter && it.adapter!!.itemCount > 1 } }
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        val seeAll = waitFor(decor) { views(decor).filterIsInstance<BucketHolder>().firstOrNull { it.isShown && it.bucket.displayType == "MANUFACTURER" } }
        seeAll.performClick()

        val tab = waitFor(decor) { home.supportFragmentManager.findFragmentByTag("MANUFACTURER") as? ManufacturerFragment }
        val menu = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val texts = waitFor(decor) { views(menu).filterIsInstance<TextView>().map { it.text.toString() }.takeIf { "Snack Box" in it } }
        assertTrue(texts.toString(), "Sent to your door" in texts && texts.any { "49" in it } && "Good Snacks" in texts)
        // The Snack Box is sold below its value, which shows beside its price.
        assertTrue(texts.toString(), texts.any { "98" in it })

        // The highlighted row (Discover's highlighted card) and the item's row both open its page.
        for (row in listOf(R.id.container, R.id.itemContainer)) {
            views(menu).first { it.id == row }.performClick()
            val opened = nextStarted(home)
            assertEquals(ManufacturerItemDetailsActivity::class.java.name, opened.component!!.className)
            assertEquals(ItemId("50"), opened.getParcelableExtra<ItemId>("item_id"))
            // The page loads the item it is opened with.
            val page = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, opened).setup().get().window.decorView
            waitFor(page) { views(page).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Snack Box" } }
        }

        val teaTin = (0 until menu.adapter!!.itemCount).firstNotNullOf { position ->
            menu.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            views(menu).firstOrNull { row -> row.id == R.id.itemContainer && views(row).any { (it as? TextView)?.text == "Tea Tin" } }
        }
        assertEquals(0.4f, teaTin.findViewById<View>(R.id.ivStoreCoverImage).alpha)
        // It has no old price, so none is shown.
        assertEquals(View.GONE, teaTin.findViewById<View>(R.id.tvOldPrice).visibility)

        // Further down, the two items side by side, and a carousel of their cards.
        val shownRow = { id: Int ->
            (0 until menu.adapter!!.itemCount).firstNotNullOf { position ->
                menu.scrollToPosition(position)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                views(menu).firstOrNull { it.id == id }
            }
        }
        val duo = shownRow(R.id.itemLeft).parent as View
        val duoNames = views(duo).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(duoNames.toString(), "Snack Box" in duoNames && "Tea Tin" in duoNames)
        assertEquals(2, (shownRow(R.id.itemsRV) as RecyclerView).adapter!!.itemCount)

        // The story card hides the menu and opens the about page (past the safe click's second).
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitFor(decor) { views(menu).firstOrNull { it.id == R.id.aboutLayout } }.performClick()
        assertEquals(ManufacturerAboutActivity::class.java.name, nextStarted(home).component!!.className)
        assertEquals(View.INVISIBLE, menu.visibility)

        // Discover, still selected in the bottom bar, leads back from the tab.
        home.requireViewById<View>(R.id.tab_discover).performClick()
        waitFor(decor) { tab.isDetached.takeIf { it } }
    }

}
