/*
 * A Robolectric test of ManufacturerItemDetailsActivity opened with a String "item_id" of "50"
 * against StubServer. It waits until the item name is bound, checks the header, brand and FAQ
 * titles, then taps the buy button. The button must turn disabled at once, and the test waits for
 * the CHECKOUT fragment's view to show the item. The private waitFor drives this by running the
 * main looper and drawing the root view between checks.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.databinding.DialogCheckoutBinding
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import databinding.ItemViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manufacturer item page, opened with an item id, shows the server's item with its FAQ, and its
 * buy button opens the item's checkout (held off until the checkout ends).
 */
@RunWith(AppTestRunner::class)
class ManufacturerItemDetailsActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun showsTheItemAndItsFaqAndBuyOpensTheCheckout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerItemDetailsActivity::class.java)
            .putExtra("item_id", "50")
        val activity = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        val binding = activity.binding
        // ifEmpty turns an empty name into null, so waitFor keeps polling until the name text is
        // set.
        waitFor(binding.root) { binding.itemName.text.toString().ifEmpty { null } }
        assertEquals("Snack Box", binding.itemNameTopTvMnu.text.toString())
        assertEquals("Good Snacks", binding.brandName.text.toString())
        assertEquals(
            listOf("What is in the box?", "When is it delivered?"),
            (0 until binding.faqContainer.childCount).map {
                ItemViewHolder.bind(binding.faqContainer.getChildAt(it)).titleView.text.toString()
            },
        )

        binding.actionButton.performClick()
        // Checked right after the click, before the looper runs, so the button has to be disabled
        // synchronously by the click.
        assertFalse(binding.actionButton.isEnabled)
        val checkout = waitFor(binding.root) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT")?.view }
        assertEquals("Snack Box", DialogCheckoutBinding.bind(checkout).itemName.text.toString())
    }

    private fun <T : Any> waitFor(view: View, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        val root = view.rootView
        // Both sizes are clamped to at least 1 because createBitmap rejects a zero width or
        // height, as for a root not yet laid out.
        val frame = Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888))
        while (System.currentTimeMillis() < deadline) {
            // Advances the main looper by 16 ms per round, about one frame, so delayed posts come
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Draws the whole tree as a frame would, so work that runs during drawing takes place
            // before the check.
            root.draw(frame)
            get()?.let { return it }
            Thread.sleep(20)
        }
        // fail throws, but its Kotlin type is Unit; the throw below ends the function so it
        // type-checks with return type T.
        fail("timed out")
        throw AssertionError()
    }
}
