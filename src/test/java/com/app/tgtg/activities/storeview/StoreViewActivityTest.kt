package com.app.tgtg.activities.storeview

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.actions2.StoreItemsAdapter
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.texts
import com.app.tgtg.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The store screen, opened with a store's id as the order screen and the store preview open it,
 * shows the store and its items as the backend has them; the address opens a maps app, an item the
 * item screen. A store the backend doesn't know is told, and the screen closes.
 */
@RunWith(AppTestRunner::class)
class StoreViewActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun storeShowsItsItemsAndAnItemOpensTheItemScreen() {
        val screen = open("10")
        waitUntil { "Bakery" in texts(screen.binding.root) }
        val items = screen.findViewById<RecyclerView>(com.app.tgtg.R.id.rvItems)
        assertEquals(
            listOf("Surprise Bag", "Evening Flash Sale", "Breakfast Bag"),
            (items.adapter as StoreItemsAdapter).items.map { it.information.name },
        )
        assertTrue(texts(screen.binding.root).toString(), "Main Street 1" in texts(screen.binding.root))

        (screen.binding.addressContainer.getChildAt(0)).performClick()
        val maps = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("geo:0,0?q=55.68,12.57", maps.dataString)

        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", opened.component!!.className)
        assertEquals(ItemId("1"), opened.getParcelableExtra<ItemId>("item_id"))
        assertEquals(listOf("STORE", "Screen_Store"), listOf(opened.getStringExtra("enterFrom"), opened.getStringExtra("screenName")))
    }

    @Test
    fun unknownStoreIsToldAndTheScreenCloses() {
        val screen = open("99")
        waitUntil { screen.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
    }

    private fun open(id: String): StoreViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreViewActivity::class.java).putExtra("storeId", StoreId(id))
        return Robolectric.buildActivity(StoreViewActivity::class.java, intent).setup().get()
    }
}
