/*
 * Drives the discover home screen, a bucket's screen and the flash-sale item screen under
 * Robolectric, with the StubServer rule supplying the data, and checks what each screen shows and
 * which activity each click starts. Robolectric records started activities instead of launching
 * them, so each step reads the recorded intent with shadowOf(...).nextStartedActivity and builds
 * the next activity from it. Classic view screens are read through their shown TextViews
 * (viewTexts), and Compose screens through the semantics tree that composeRoot returns. The
 * @Before sign-in runs ahead of every test, so each one starts logged in.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.texts
import com.app.tgtg.views
import com.app.tgtg.waitFor
import com.app.tgtg.waitUntil
import discovercards.BucketHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Discover's "see all" opens the bucket's screen with the bucket's items, each opening the item
 * screen; the flash-sale item screen shows its item and time left; an item with none left shows
 * sold out and no Reserve.
 */
@RunWith(AppTestRunner::class)
class BucketScreensTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun seeAllOnADiscoverBucketOpensItsScreenWithItsItems() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Keeps waiting until a BucketHolder is actually shown; isShown is false for holders that
        // are laid out while they or a parent are hidden.
        val seeAll = waitFor(home.window.decorView) { views(home.window.decorView).filterIsInstance<BucketHolder>().firstOrNull { it.isShown } }
        seeAll.performClick()
        // Pops the oldest intent the home activity started; the click does not launch anything by
        // itself.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(BrowseBucketActivity::class.java.name, opened.component!!.className)

        // Builds the bucket screen from the recorded intent, so it gets the extras the home screen
        // put in.
        val screen = Robolectric.buildActivity(BrowseBucketActivity::class.java, opened).setup().get()
        val decor = screen.window.decorView
        // takeIf yields null until "Lunch Bag" is on screen, so waitFor keeps waiting for the
        // loaded items and not only for the layout.
        waitFor(decor) { viewTexts(decor).takeIf { "Lunch Bag" in it } }
        // The on-screen texts are the failure message, so a miss shows what was actually
        // displayed.
        assertTrue(viewTexts(decor).toString(), "Recommended for you" in viewTexts(decor) && "Surprise Bag" in viewTexts(decor))

        // Position 0 must already be bound by the RecyclerView; !! fails the test if no holder
        // exists there yet.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val item = shadowOf(screen).nextStartedActivity
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", item.component!!.className)
        // The item screen gets a parcelable ItemId, while the flash-sale tests below pass item_id
        // as a plain String.
        assertEquals(ItemId("1"), item.getParcelableExtra<ItemId>("item_id"))
    }

    @Test
    fun aFlashSaleItemShowsItsItem() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FlashSalesItemActivity::class.java).putExtra("item_id", "3")
        val screen = Robolectric.buildActivity(FlashSalesItemActivity::class.java, intent).setup().get()
        // A lambda, so every call reads the Compose tree afresh; orEmpty gives an empty list until
        // a compose root exists.
        val shown = { composeRoot(screen.window.decorView)?.let { texts(it) }.orEmpty() }
        waitUntil { "Evening Flash Sale" in shown() }
        // "25" is a substring match against every text, so any text that contains it passes.
        assertTrue(shown().toString(), "Bakery" in shown() && "Collect within" in shown() && shown().any { "25" in it })
    }

    @Test
    fun anItemWithNoneLeftShowsSoldOutAndCannotBeReserved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FlashSalesItemActivity::class.java).putExtra("item_id", "4")
        val screen = Robolectric.buildActivity(FlashSalesItemActivity::class.java, intent).setup().get()
        val root = { composeRoot(screen.window.decorView)!! }
        waitUntil { "Breakfast Bag" in texts(root()) }
        assertTrue(texts(root()).toString(), "Sold out" in texts(root()) && "Collect within" !in texts(root()))
        var reserve = find(root(), "Reserve")
        // The "Reserve" text node itself carries no click action, so the loop climbs to the
        // nearest ancestor that has OnClick, or to null.
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent
        // Disabled on the clickable ancestor, not on the text, is what makes the button
        // unreachable.
        assertTrue(reserve!!.config.contains(SemanticsProperties.Disabled))
    }

    /**
     * Only TextViews that are shown count, so texts inside hidden views never match.
     */
    private fun viewTexts(view: View): List<String> = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

}
