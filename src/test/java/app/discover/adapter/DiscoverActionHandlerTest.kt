package app.discover.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.ActionListener
import app.config.SettingsStore
import app.discover3.BucketListAdapter
import app.discover3.Event
import app.discover.ui.DiscoverBucketView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discovercards.CareersCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The shared discover click handler: the feed's donation card opens the donation screen with its
 * donation; a careers card's dismissal is remembered per user and hands
 * the card's row back; a row that removes itself from a bucket list takes out the first row of its
 * class only, and the list's listener hears of it.
 */
@RunWith(AppTestRunner::class)
class DiscoverActionHandlerTest {

    @get:Rule
    val stub = StubServer()

    // The home screen is for a logged-in user.
    @Before
    fun signIn() = SignIn.keepSession()

    @Test
    fun careersCardDismissalIsKeptForTheUserAndHandsBackItsRow() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", "BROWSE")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val card = CareersCardView(activity)
        val row = DiscoverBucket(title = "Careers")
        card.setDiscoverRow(row)
        var dismissed: DiscoverRow? = null
        card.onDismiss = { dismissed = it }

        DiscoverActionHandler(card, 5).invoke(card)

        assertTrue(SettingsStore.usersettings.getBoolean("${SettingsStore.currentUserId}_careersCardDismissed", false))
        assertSame(row, dismissed)
        assertEquals("ACTION_DISCOVER_CARD_DISMISSED", card.eventTrackingManager.events.last().name)
    }

    @Test
    fun selfRemovingRowTakesOutOnlyTheFirstRowOfItsClass() {
        val first = DiscoverBucketRow(DiscoverBucket(title = "Donate a meal"))
        val bucket = DiscoverBucket(title = "Recommended for you")
        val second = DiscoverBucketRow(DiscoverBucket(title = "Donate again"))
        val heard = mutableListOf<Boolean>()
        val adapter = BucketListAdapter()
        adapter.items.addAll(listOf(first, bucket, second))
        adapter.listener = object : ActionListener {
            override fun onItemsClicked(item: Any, events: List<Event>) = Unit
            override fun onValue(value: Boolean) {
                heard += value
            }
        }

        DiscoverActionHandler(adapter, 13).invoke(DiscoverBucketRow(DiscoverBucket(title = "Other")))

        assertEquals(listOf<DiscoverRow>(bucket, second), adapter.items)
        assertEquals(listOf(true), heard)
    }

    @Test
    fun donationCardOfTheFeedOpensTheDonationScreenWithItsDonation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        var card: DiscoverBucketView? = null
        while (card == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            val list = views(activity.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.itemCount ?: 0 > 0 }
            list?.scrollToPosition(list.adapter!!.itemCount - 1)
            card = views(activity.window.decorView).filterIsInstance<DiscoverBucketView>().firstOrNull()
            Thread.sleep(20)
        }

        card!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.tgtg.activities.donations.DonationActivity", started.component!!.className)
        assertEquals("60", started.getStringExtra("donation"))
    }

    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)
}
