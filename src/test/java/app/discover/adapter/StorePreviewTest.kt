package app.discover.adapter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.core.BrowseTab
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.waitForTexts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The store preview sheet, opened over the home screen as the store cards and the map open it,
 * loads the store from the backend and lists its flash sale first (a card counting down to the end of
 * its pickup), then its bags, sold-out last; a bag opens in the item screen.
 */
@RunWith(AppTestRunner::class)
class StorePreviewTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun sheetShowsTheStoreWithFlashSaleFirstAndSoldOutBagLast() {
        val activity = homeScreen()
        val sheet = StorePreviewFragment.newInstance(StoreId("10"), openedFrom = "Screen_Map")
        sheet.show(activity.supportFragmentManager, StorePreviewFragment.TAG)

        val texts = waitForTexts(sheet) { "Evening Flash Sale" in it }
        assertTrue(texts.toString(), "Bakery" in texts && "Flash sales" in texts)
        // The flash card counts down to the end of its pickup.
        assertTrue(texts.toString(), texts.any { Regex("01:[0-2]\\d:\\d\\d").matches(it) })
        val items = sheet.requireView().findViewById<RecyclerView>(com.app.tgtg.R.id.rvItems)!!
        val rows = (items.adapter as StorePreviewItemListAdapter).items
        assertEquals(listOf(FlashSalesRow::class, MagicBagRow::class, MagicBagRow::class), rows.map { it::class })
        assertEquals("Breakfast Bag", (rows[2] as MagicBagRow).item.information.name)

        // A bag opens in the item screen, as opened from the map by the screen that opened the sheet.
        items.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", opened.component!!.className)
        assertEquals(ItemId("1"), opened.getParcelableExtra<ItemId>("item_id"))
        assertEquals(listOf("MAP", "Screen_Map"), listOf(opened.getStringExtra("enterFrom"), opened.getStringExtra("screenName")))
    }

    @Test
    fun aHeartOnTheFlashSaleCardMakesItAFavourite() {
        val sheet = StorePreviewFragment.newInstance(StoreId("10"))
        sheet.show(homeScreen().supportFragmentManager, StorePreviewFragment.TAG)
        waitForTexts(sheet) { "Evening Flash Sale" in it }
        val cards = sheet.requireView().findViewById<RecyclerView>(com.app.tgtg.R.id.rvFlashSales)!!
        val heart = cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<FavoriteIconView>(com.app.tgtg.R.id.favIcon)
        heart.performClick()
        waitForTexts(sheet) { heart.isFavorite }
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        assertTrue(runBlocking { api.getItem("3", ItemRequest(), null, null) }.getOrThrow().favorite)
    }

    @Test
    fun sheetOfAnUnknownStoreTellsTheErrorAndCloses() {
        val activity = homeScreen()
        val sheet = StorePreviewFragment.newInstance(StoreId("99"))
        sheet.show(activity.supportFragmentManager, StorePreviewFragment.TAG)

        waitForTexts(sheet) { ShadowToast.getLatestToast() != null }
        ShadowLooper.idleMainLooper()
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isAdded)
    }

    /** The home screen at its Browse tab, whose map opens the sheet. */
    private fun homeScreen(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.BROWSE.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun waitForTexts(sheet: StorePreviewFragment, done: (List<String>) -> Boolean) = waitForTexts({ sheet.view }, done)
}
