package app.discover.adapter

import android.content.Intent
import actions.ActionListener
import app.config.SettingsStore
import app.discover3.BucketListAdapter
import app.discover3.Event
import com.app.tgtg.AppTestRunner
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discovercards.CareersCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The shared discover click handler: a careers card's dismissal is remembered per user and hands
 * the card's row back; a row that removes itself from a bucket list takes out the first row of its
 * class only, and the list's listener hears of it.
 */
@RunWith(AppTestRunner::class)
class DiscoverActionHandlerTest {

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
}
