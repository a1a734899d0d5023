/*
 * Opens ItemViewActivity for an item id served by the stub and clicks its views through their
 * bindings, checking the favourite state, the store screen's intent and the attachment's viewer
 * intent. Each test builds a fresh activity through open(). The private waitFor advances the main
 * looper in small steps until a condition holds, failing after ten seconds.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.StoreId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The item screen's dispatcher kinds: the heart's listener (1), the donation attachment (2) and
 * the store address (3), each from a tap on the screen against the stub.
 */
@RunWith(AppTestRunner::class)
class LambdaDispatcherTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun soldOutItemsHeartSetsTheFavouriteAndHidesTheSoldOutHeart() {
        // Item 4 is one whose sold-out view shows; the heart is clicked on the main icon, and the
        // sold-out view's own heart must follow it.
        val screen = open("4")
        waitFor { screen.binding.soldOutView.visibility == View.VISIBLE }
        val soldOut = screen.binding.soldOutView.binding

        screen.binding.itemViewFavIcon.performClick()
        waitFor { screen.binding.itemViewFavIcon.isFavorite }
        assertTrue(soldOut.favoriteIcon.isFavorite)
        // Two more seconds of looper time pass before the sold-out heart's row is checked as
        // hidden.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(View.GONE, soldOut.clSoldOutFavView.visibility)

        // A second activity for the same item must load it already marked as a favourite.
        val again = open("4")
        waitFor { again.binding.itemViewFavIcon.isFavorite }
    }

    @Test
    fun storeAddressOpensTheStoreScreen() {
        val screen = open("1")
        // The address module's item stays null until the item has loaded, so the click waits for
        // it.
        waitFor { screen.binding.addressModule.item != null }
        screen.binding.addressModule.binding.storeInfoLayout.performClick()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(StoreViewActivity::class.java.name, started.component?.className)
        // Store 10 is the store of item 1 on the stub.
        assertEquals(StoreId("10"), started.getParcelableExtra<StoreId>("storeId"))
    }

    @Test
    fun donationAttachmentOpensItsDocument() {
        val screen = open("60")
        val button = screen.binding.descriptionModule.binding.attachmentBtn
        waitFor { button.visibility == View.VISIBLE }
        button.performClick()

        // The viewer intent is read from the application's shadow rather than the screen's, and
        // polled, since it may start after the click returns.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var viewer: Intent? = null
        // also keeps the intent when one is there; the loop ends on the first non-null one.
        waitFor { app.nextStartedActivity?.also { viewer = it } != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("https://example.org/city-food-bank/meal-report.pdf", viewer!!.dataString)
        waitFor { screen.viewModel.attachmentLoading.value == false }
    }

    private fun open(id: String): ItemViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemViewActivity::class.java).putExtra("item_id", ItemId(id))
        return Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper (a second at first, past the safe click's interval) until done holds. */
    private fun waitFor(done: () -> Boolean) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Wall-clock deadline: each round advances the looper by 16 ms and sleeps 20 ms so
        // background threads can answer, and the assertion fails once 10_000 ms have passed.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
