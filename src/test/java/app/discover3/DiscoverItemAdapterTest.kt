/*
 * Mounts a DiscoverItemAdapter in a horizontal RecyclerView, gives it an empty list through
 * updateItems, and checks that it lays out exactly two FillerItemView rows.
 */
package app.discover3

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The horizontal item strip of an empty bucket shows two filler cells (its items' cards are the
 * Discover feed's, DiscoverFeedTest).
 */
@RunWith(AppTestRunner::class)
class DiscoverItemAdapterTest {

    @Test
    fun anEmptyBucketsStripShowsTwoFillers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = DiscoverItemAdapter()
        adapter.items = ArrayList()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)

        // The first and third arguments are the string ITEMS and an empty text. With no items,
        // every row the adapter reports has to be a filler.
        adapter.updateItems("ITEMS", emptyList(), "")
        ShadowLooper.idleMainLooper()
        // all over an empty range is true, so the count check below is what rules out a strip with
        // no rows. findViewHolderForAdapterPosition gives null for a row that isn't laid out,
        // which fails this check.
        assertTrue((0 until adapter.itemCount).all { list.findViewHolderForAdapterPosition(it)?.itemView is FillerItemView })
        assertEquals(2, adapter.itemCount)
    }
}
