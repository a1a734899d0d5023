package app.discover3

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.json.Json
import listener.ClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * The horizontal item strip: two filler cells for an empty bucket, the items' cards otherwise; a tap
 * on a card hands its item on, a tap on its heart goes to the favourite listener.
 */
@RunWith(AppTestRunner::class)
class DiscoverItemAdapterTest {

    private fun item(id: String, name: String): BasicItem {
        val location = """{"address": {"streetAddress": "Main Street 1", "city": "Copenhagen", "postalCode": "1000"}}"""
        return Json { ignoreUnknownKeys = true }.decodeFromString<BasicItem>(
            """{"type": "ITEM", "itemsAvailable": 3,
               "information": {"type": "MAGIC_BAG", "itemId": "$id", "name": "$name", "coverPicture": {},
                               "displayPrice": {"currency": "DKK", "minorUnits": 3900, "decimals": 2}},
               "store": {"storeId": "10", "storeName": "Bakery", "storeLocation": $location},
               "pickupInterval": {}, "pickupLocation": $location}"""
        )
    }

    @Test
    fun stripShowsFillersThenItemsAndHandsTapsOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = DiscoverItemAdapter()
        adapter.items = ArrayList()
        val tapped = mutableListOf<Any?>()
        val favorites = mutableListOf<Any?>()
        adapter.clickListener = object : ClickListener {
            override fun onItemClick(item: Any?) { tapped += item }
        }
        adapter.favoriteListener = object : ClickListener {
            override fun onItemClick(item: Any?) { favorites += item }
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        activity.setContentView(list)

        adapter.updateItems("ITEMS", emptyList(), "")
        ShadowLooper.idleMainLooper()
        assertTrue((0 until adapter.itemCount).all { list.findViewHolderForAdapterPosition(it)?.itemView is FillerItemView })
        assertEquals(2, adapter.itemCount)

        val bag = item("1", "Surprise Bag")
        adapter.updateItems("ITEMS", listOf(bag, item("2", "Lunch Bag")), "")
        ShadowLooper.idleMainLooper()
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView as ItemListItem
        assertEquals("Surprise Bag", card.binding.name.text.toString())
        card.performClick()
        card.binding.favIcon.performClick()
        assertEquals(listOf<Any?>(card), tapped)
        assertEquals(listOf<Any?>(bag), favorites)
    }
}
