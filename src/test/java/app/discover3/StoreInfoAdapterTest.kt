package app.discover3

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.json.Json
import listener.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The store strip shows each store's card (name, branch, distance, and all three for a screen
 * reader), and a tap on a card hands its store to the click listener.
 */
@RunWith(AppTestRunner::class)
class StoreInfoAdapterTest {

    @Test
    fun cardShowsTheStoreAndHandsItOnWhenTapped() {
        val store = Json { ignoreUnknownKeys = true }.decodeFromString<StoreInformation>(
            """{"storeId": "10", "storeName": "Bakery", "branch": "Harbour", "distance": 0.85,
               "storeLocation": {"address": {"streetAddress": "Main Street 1", "city": "Copenhagen", "postalCode": "1000"}}}"""
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<Any?>()
        val adapter = StoreInfoAdapter()
        adapter.items.add(store)
        adapter.clickListener = object : ClickListener {
            override fun onItemClick(item: Any?) {
                tapped += item
            }
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()

        val card = list.findViewHolderForAdapterPosition(0)!!.itemView as StoreItemView
        assertEquals("Bakery... Harbour... 850 m... ", card.binding.card.contentDescription)
        card.performClick()
        assertSame(store, tapped.single())
    }
}
