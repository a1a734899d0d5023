/*
 * Robolectric tests drive the item screen against a StubServer rule and judge it by the texts its
 * view tree shows once loaded. Each test builds ItemViewActivity from an intent carrying an
 * ItemId, made either by Navigator.openItem from a MainActivity or by open. It then polls with
 * waitForTexts until an expected string shows before checking views, dialogs or started intents.
 * Favourites are checked on a second screen built from the same intent, and for the nearby card
 * directly through ApiService, so backend state set by one screen is read back within the same
 * test.
 */
package com.app.tgtg.activities.itemview

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.ApiService
import app.core.BrowseTab
import app.di.BaseApplication
import app.navigation.Navigator
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.waitForTexts
import kotlinx.coroutines.runBlocking
import nearby.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * An item opened from a list (Navigator.openItem) shows in the item screen as the backend has it;
 * its heart makes it a favourite on the backend, which the screen shows when opened again; so does the
 * heart of a nearby store's card.
 */
@RunWith(AppTestRunner::class)
class ItemViewActivityTest {

    /**
     * JUnit builds the class anew for each test method, so each test gets its own StubServer rule
     * instance.
     */
    @get:Rule
    val stub = StubServer()

    @Test
    fun itemOpenedFromTheListShowsTheServersItemAndKeepsItsFavourite() {
        // The "tab" extra holds the enum's name, so the main screen opens on the browse tab and
        // acts as the list the item is opened from.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", BrowseTab.BROWSE.name)
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Clearing the queue of started activities first makes nextStartedActivity below return
        // the intent openItem starts, not one the main screen started during setup.
        shadowOf(home).clearNextStartedActivities()
        Navigator.openItem(ItemViewActivity::class.java.name, home, ItemId("1"), null, "LIST")
        val opened = shadowOf(home).nextStartedActivity

        // Robolectric only records started activities, so the captured intent is fed to a newly
        // built ItemViewActivity.
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, opened).setup().get()
        // Any shown text containing "Bakery" means the stub's item has been bound to the views.
        val texts = waitForTexts(screen) { "Bakery" in it }
        assertTrue(texts.toString(), "Surprise Bag" in texts && "Main Street 1" in texts)
        assertTrue(texts.toString(), texts.any { "39" in it })
        assertEquals(false, screen.binding.itemViewFavIcon.isFavorite)

        screen.binding.itemViewFavIcon.performClick()
        // The predicate ignores the texts and waits until the heart icon reports favourite.
        waitForTexts(screen) { screen.binding.itemViewFavIcon.isFavorite }
        assertTrue(screen.binding.itemViewFavIcon.isFavorite)

        // A fresh screen from the same intent must show the heart as favourite, so the click's
        // effect has to outlast the first screen.
        val again = Robolectric.buildActivity(ItemViewActivity::class.java, opened).setup().get()
        waitForTexts(again) { "Bakery" in it }
        assertTrue(again.binding.itemViewFavIcon.isFavorite)
    }

    @Test
    fun soldOutItemIsDimmedWithItsSoldOutModuleAndAnUnknownItemTellsItIsGone() {
        val soldOut = open("4")
        val texts = waitForTexts(soldOut) { "Breakfast Bag" in it }
        assertEquals(View.VISIBLE, soldOut.binding.soldOutView.visibility)
        // The sold-out item's cover is expected at an alpha of exactly 0.4f.
        assertEquals(0.4f, soldOut.binding.coverImage.alpha)
        assertTrue(texts.toString(), texts.any { it.startsWith("Sold out. On sale again") })

        val unknown = open("99")
        // Item "99" is unknown to the stub, so the wait ends once any dialog has been shown.
        waitForTexts(unknown) { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the positive button's posted work so that isFinishing reflects it.
        ShadowLooper.idleMainLooper()
        assertTrue(unknown.isFinishing)
    }

    @Test
    fun allergensButtonOpensTheAllergensDialogWithTheStoresLink() {
        val screen = open("2")
        waitForTexts(screen) { "Lunch Bag" in it }
        // The button ignores taps within a second of the device's start (its double-tap guard).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.binding.descriptionModule.binding.allergensBtn.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        // The message is read as a Spanned so its link can be taken; single() fails unless it has
        // exactly one URLSpan.
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text as android.text.Spanned
        assertTrue(message.toString(), "store's allergen information" in message.toString())
        assertEquals("https://report.example/cafe-11/allergens", message.getSpans(0, message.length, android.text.style.URLSpan::class.java).single().url)
    }

    @Test
    fun shareOffersTheItemsNameAndStore() {
        val screen = open("2")
        waitForTexts(screen) { "Lunch Bag" in it }
        screen.binding.ibShare.performClick()
        // Sharing starts a chooser; the text offered sits in the intent wrapped under
        // EXTRA_INTENT, as "name - store".
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Lunch Bag - Cafe", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aDynamicPriceIsExplainedOnceAndItsIconShows() {
        val screen = open("7")
        // Item "7" opens a dialog without any tap, so the wait is for the first dialog to appear.
        waitForTexts(screen) { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Dynamic pricing", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(View.VISIBLE, screen.binding.priceModule.binding.ivDynamicPricingAnimated.visibility)
        dialog.dismiss()

        val again = open("7")
        waitForTexts(again) { again.binding.priceModule.binding.ivDynamicPricingAnimated.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, again.binding.priceModule.binding.ivDynamicPricingAnimated.visibility)
        // Identity with the dismissed dialog shows the second open put up no new dialog, which is
        // what "explained once" means here.
        assertTrue(dialog === ShadowDialog.getLatestDialog())
    }

    @Test
    fun itemShowsItsRatingTagAndPackaging() {
        val screen = open("2")
        val texts = waitForTexts(screen) { "4.4 / 5.0" in it }
        assertTrue(texts.toString(), "4.4 / 5.0" in texts && "Great value" in texts && "Friendly staff" in texts)
        assertTrue(texts.toString(), "Based on 12 ratings in the last 3 months" in texts)
        assertEquals("Vegetarian", screen.binding.tagLabel.text.toString())
        // The store lets one bring one's own bag.
        assertEquals("You may bring your own bag.", screen.binding.packagingView.binding.packagingText.text.toString())
    }

    @Test
    fun aHeartOnANearbyFlashSaleMakesItAFavourite() {
        val screen = open("1")
        val nearby = screen.binding.nearByStoresModule
        waitForTexts(screen) { nearby.binding.recyclerView.childCount > 0 }
        // indexOfFirst returns -1 when no FlashSalesItem is in the paged data;
        // findViewHolderForAdapterPosition then returns null and the cast below throws.
        val position = nearby.adapter.pagedData.indexOfFirst { it is FlashSalesItem }
        val card = nearby.binding.recyclerView.findViewHolderForAdapterPosition(position) as ItemAdapter.ViewHolder
        card.binding.favoriteIcon.performClick()
        waitForTexts(screen) { card.binding.favoriteIcon.isFavorite }
        // The ApiService is taken from the application's component, so the check goes to the
        // backend rather than to the card's view.
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        // getItem is a suspend call, hence runBlocking; "3" is the id whose favourite flag is
        // expected to be set.
        assertTrue(runBlocking { api.getItem("3", ItemRequest(), null, null) }.getOrThrow().favorite)
    }

    /** The item screen as a list opens it for the item of id. */
    private fun open(id: String): ItemViewActivity {
        // The id goes in the "item_id" extra as an ItemId, as a list opening the item would pass
        // it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemViewActivity::class.java).putExtra("item_id", ItemId(id))
        return Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
    }

    /**
     * Narrows the shared waitForTexts to this screen by handing it a lambda for the binding's root
     * view.
     */
    private fun waitForTexts(activity: ItemViewActivity, done: (List<String>) -> Boolean) = waitForTexts({ activity.binding.root }, done)
}
