/*
 * Builds flash-sale items by decoding hand-written JSON into BasicItem and casting the result to
 * FlashSalesItem. It mounts them in a DiscoverBucketAdapter inside a RecyclerView of a Robolectric
 * activity, then checks bound view holders and change notifications. The show helper must run
 * before any test binds rows: it attaches the adapter, pushes the first bucket through
 * updateBucket and drains the main looper. Item rows start at adapter position 1 because one row
 * sits above them, so item index i is position i + 1.
 */
package app.discover3

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.time.Instant

/**
 * The flash-sales list's rules: which cards are sold out, and which rows a new bucket rebinds.
 */
@RunWith(AppTestRunner::class)
class DiscoverBucketAdapterTest {

    /**
     * ignoreUnknownKeys stops fields in the hand-written JSON that the model lacks from failing
     * the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Set once when the test instance is created, one hour ahead, so a card ending then still
     * shows its timer for the whole test.
     */
    private val inAnHour = Instant.now().plusSeconds(3600)

    /**
     * FLASH_SALES makes the polymorphic BasicItem decode as a FlashSalesItem, and the cast throws
     * ClassCastException if another subtype comes back. A null end leaves pickupInterval as an
     * empty object, and the first test counts such a card as sold out.
     */
    private fun flashItem(id: String, end: Instant?, available: Int, favorite: Boolean = false): FlashSalesItem {
        // Instant's toString gives ISO-8601 text, so the field becomes a quoted timestamp. With a
        // null end the string is empty and the braces below close on nothing.
        val endField = end?.let { "\"intervalEnd\": \"$it\"" } ?: ""
        val location = """{"address": {"streetAddress": "Main Street 1", "city": "Copenhagen", "postalCode": "1000"}}"""
        return json.decodeFromString<BasicItem>(
            """{"type": "FLASH_SALES", "itemsAvailable": $available, "favorite": $favorite,
               "information": {"type": "MAGIC_BAG", "itemId": "$id", "name": "Bag $id", "coverPicture": {},
                               "displayPrice": {"currency": "DKK", "minorUnits": 2500, "decimals": 2}},
               "store": {"storeId": "10", "storeName": "Bakery", "storeLocation": $location},
               "pickupInterval": {$endField}, "pickupLocation": $location}"""
        ) as FlashSalesItem
    }

    /**
     * The adapter is set and the list attached before updateBucket, so the first bucket reaches a
     * live list. Idling the main looper then runs any work posted to the main thread before the
     * caller reads rows.
     */
    private fun show(adapter: DiscoverBucketAdapter, vararg items: FlashSalesItem): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        adapter.updateBucket(DiscoverBucket(description = "Flash sales", items = items.toList()))
        ShadowLooper.idleMainLooper()
        return list
    }

    @Test
    fun cardIsSoldOutWithoutEndTimeUnderOneSecondOrNothingLeft() {
        // Four cards: 1 ends in an hour with 2 left, 2 has no end time, 3 ends in half a second,
        // and 4 ends in an hour with 0 left.
        val list = show(
            DiscoverBucketAdapter(DisplayType.VERTICAL),
            flashItem("1", inAnHour, 2), flashItem("2", null, 2), flashItem("3", Instant.now().plusMillis(500), 2), flashItem("4", inAnHour, 0),
        )
        // Each position is bound into a fresh holder by hand, so every card is checked whether or
        // not it was laid out. A card counts as sold out when outOfTime shows and collectTimer is
        // gone.
        val soldOut = (1..4).map { position ->
            val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position)) as FlashSalesViewHolder
            (list.adapter as DiscoverBucketAdapter).bindViewHolder(holder, position)
            holder.binding.outOfTime.visibility == View.VISIBLE && holder.binding.collectTimer.visibility == View.GONE
        }
        // Only card 1 keeps its timer. Card 3, with 500 ms left, is treated like the card with no
        // end time and the card with nothing left.
        assertEquals(listOf(false, true, true, true), soldOut)
    }

    @Test
    fun newBucketRebindsOnlyTheChangedCardBelowTheHeader() {
        val adapter = DiscoverBucketAdapter(DisplayType.VERTICAL)
        show(adapter, flashItem("1", inAnHour, 2), flashItem("2", inAnHour, 2))
        val changed = mutableListOf<Int>()
        // Registered after the first bucket, so only the second update's notifications are
        // recorded. Overriding the payload overload catches every range change, because
        // RecyclerView reports changes without a payload through it with a null payload.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changed += (positionStart until positionStart + itemCount)
            }
        })
        // Only item 2's favorite flag differs from the shown bucket. The single expected change is
        // therefore adapter position 2: item index 1 plus the row above.
        adapter.updateBucket(DiscoverBucket(items = listOf(flashItem("1", inAnHour, 2), flashItem("2", inAnHour, 2, favorite = true))))
        assertEquals(listOf(2), changed)
        // After the update the adapter's items list holds the new bucket's objects.
        assertTrue(adapter.items[1].favorite)
    }

    @Test
    fun aCardReboundToAnotherItemKeepsItsHeartWhenTheFirstItemChanges() {
        val adapter = DiscoverBucketAdapter(DisplayType.VERTICAL)
        val first = flashItem("1", inAnHour, 2)
        val list = show(adapter, first, flashItem("2", inAnHour, 2))
        // One holder is bound first to position 1 and then to position 2, as a recycled row would
        // be.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(1)) as FlashSalesViewHolder
        adapter.bindViewHolder(holder, 1)
        adapter.bindViewHolder(holder, 2)

        // Changing the first item after the holder has moved on must not reach the holder. The
        // heart now follows item 2, which is not a favorite.
        first.changeFavorite(true)
        assertFalse(holder.binding.favIcon.isFavorite)
    }
}
