package app.discover3

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.views
import com.app.tgtg.waitFor
import com.app.tgtg.waitForTexts
import app.discover.adapter.StorePreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The Discover feed's store strip shows each store's card (name, branch, distance, and all three
 * for a screen reader), and a tap on a card opens the store's preview sheet.
 */
@RunWith(AppTestRunner::class)
class StoreInfoAdapterTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun theFeedsStoreCardTellsItsStoreAndOpensItsPreview() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        var position = 0
        val card = waitFor(decor) {
            views(decor).filterIsInstance<RecyclerView>().maxByOrNull { it.adapter?.itemCount ?: 0 }
                ?.let { feed -> feed.scrollToPosition(position++ % (feed.adapter?.itemCount ?: 1)) }
            views(decor).filterIsInstance<StoreItemView>().firstOrNull()
        }
        assertEquals("Bakery... ... 0 m... ", card.binding.card.contentDescription)
        card.performClick()
        val sheet = waitFor(decor) { activity.supportFragmentManager.findFragmentByTag(StorePreviewFragment.TAG) as? StorePreviewFragment }
        val texts = waitForTexts({ sheet.view }) { "Evening Flash Sale" in it }
        assertTrue(texts.toString(), "Bakery" in texts && "Evening Flash Sale" in texts)
    }
}
