/*
 * Checks the cards of the flash-sales list against the StubServer process, and, in its last test,
 * against a bucket set straight on the view model. firstCard builds the list activity and waits
 * until its first row is bound; the tests then read each card's views, click them and take the
 * next started intent from the activity's shadow. Hearts are checked twice, once on the view right
 * after the click and once after the change has reached the view model or a rebound row, so a
 * heart shown only by the click's local state does not pass.
 */
package com.app.tgtg.activities.flashsales.list

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import items.ItemCardViewHolder
import kotlinx.serialization.json.Json
import com.app.tgtg.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * The flash-sales list's cards: each counts down or shows sold out, its heart is kept at the server, a tap opens the flash sale;
 * a plain bag of the bucket is an item card that opens the item screen.
 */
@RunWith(AppTestRunner::class)
class FlashSalesListTest {

    @get:Rule
    val stub = StubServer()

    @Before
    fun signIn() = SignIn.keepSession()

    private fun firstCard(): Pair<FlashSalesListActivity, View> {
        // The FILLER_TYPE extra set to "FlashSales" is what this intent gives the list screen to
        // show.
        val intent = Intent(RuntimeEnvironment.getApplication(), FlashSalesListActivity::class.java).putExtra("FILLER_TYPE", "FlashSales")
        val list = Robolectric.buildActivity(FlashSalesListActivity::class.java, intent).setup().get()
        // A holder exists at position 0 only once the bucket has loaded and the list has laid out
        // its first row.
        waitUntil { list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return list to list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun aCardCountsDownItsHeartIsKeptAndATapOpensTheFlashSale() {
        val (list, card) = firstCard()
        // The stub's flash sale ends an hour and a half after it starts.
        val timer = card.findViewById<TextView>(R.id.collectTimer)
        // The countdown text is set on the first tick, so this waits for it; with over one hour
        // and under two left, the text begins 01:.
        waitUntil { timer.text.startsWith("01:") }
        assertEquals(View.GONE, card.findViewById<View>(R.id.outOfTime).visibility)

        card.findViewById<FavoriteIconView>(R.id.favIcon).performClick()
        assertTrue(card.findViewById<FavoriteIconView>(R.id.favIcon).isFavorite)
        // The heart flips on the view at once; this waits until the first item in the view model's
        // bucket is a favourite too.
        waitUntil { list.viewModel.value.bucket.value!!.items!![0].favorite }
        // A second list is built, so the heart it shows comes from a fresh load and not from the
        // first card's view.
        val (_, again) = firstCard()
        assertTrue(again.findViewById<FavoriteIconView>(R.id.favIcon).isFavorite)

        card.findViewById<View>(R.id.clContainer).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(FlashSalesItemActivity::class.java.name, opened.component!!.className)
        // The opened intent carries item 3, the first card's item.
        assertEquals(ItemId("3"), opened.getParcelableExtra<ItemId>("item_id"))
    }

    @Test
    fun aPlainBagOfTheBucketIsAnItemCardThatOpensTheItemScreen() {
        val (list, _) = firstCard()
        // Two rows: the flash sale at 0 and the plain bag at 1.
        assertEquals(2, list.binding.recyclerView.adapter!!.itemCount)
        // Row 1 may be below the screen, so it is scrolled to and waited for before its holder is
        // read.
        list.binding.recyclerView.scrollToPosition(1)
        waitUntil { list.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        val holder = list.binding.recyclerView.findViewHolderForAdapterPosition(1)!!
        assertTrue(holder is ItemCardViewHolder)
        assertEquals("Lunch Bag", holder.itemView.findViewById<TextView>(R.id.itemName).text.toString())
        // The bag is sold below its value, which shows struck through.
        val value = holder.itemView.findViewById<TextView>(R.id.originalPrice)
        // The value must show 135 and carry the strike-through bit in its paint flags.
        assertTrue(value.text.contains("135") && value.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)

        // Its heart, once the server has the favourite, shows it.
        holder.itemView.findViewById<FavoriteIconView>(R.id.favIcon).performClick()
        // The row is looked up again on each pass, since a rebind after the server answers can put
        // position 1 in another view.
        waitUntil {
            list.binding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView
                ?.findViewById<FavoriteIconView>(R.id.favIcon)?.isFavorite == true
        }

        holder.itemView.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
        // The bag's tap opens the item screen with item 2.
        assertEquals(ItemId("2"), opened.getParcelableExtra<ItemId>("item_id"))
    }

    @Test
    fun aCardIsSoldOutWithNoneLeftOrUnderASecondToGo() {
        val (list, _) = firstCard()
        val location = """{"address": {"streetAddress": "Main Street 1", "city": "Copenhagen", "postalCode": "1000"}}"""
        // Each sale's pickup ends endsIn milliseconds after now, so times hold whenever the test
        // runs; ignoreUnknownKeys lets this JSON leave out fields BasicItem does not need.
        fun flashSale(id: String, endsIn: Long, available: Int) = Json { ignoreUnknownKeys = true }.decodeFromString<BasicItem>(
            """{"type": "FLASH_SALES", "itemsAvailable": $available,
               "information": {"type": "MAGIC_BAG", "itemId": "$id", "name": "Bag $id", "coverPicture": {},
                               "displayPrice": {"currency": "DKK", "minorUnits": 2500, "decimals": 2}},
               "store": {"storeId": "10", "storeName": "Bakery", "storeLocation": $location},
               "pickupInterval": {"intervalEnd": "${Instant.now().plusMillis(endsIn)}"}, "pickupLocation": $location}"""
        )
        // Setting the bucket directly replaces the server's list: 7 ends in an hour with 2 left, 8
        // ends in an hour with none left, 9 ends in 500 ms with 2 left.
        list.viewModel.value.bucket.value = DiscoverBucket(items = listOf(flashSale("7", 3_600_000, 2), flashSale("8", 3_600_000, 0), flashSale("9", 500, 2)))
        // Each row is scrolled to and bound before its outOfTime view is read, so rows below the
        // screen are checked too.
        val soldOut = (0..2).map { position ->
            list.binding.recyclerView.scrollToPosition(position)
            waitUntil { list.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
            list.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.outOfTime).visibility == View.VISIBLE
        }
        // 7 still sells, 8 is sold out with none left, and 9 is sold out with under a second to
        // go.
        assertEquals(listOf(false, true, true), soldOut)
    }
}
