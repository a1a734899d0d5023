/*
 * A Robolectric test of the charity browse screen against StubServer, reading its Compose content
 * through the semantics tree. It waits for a row to appear and checks the row's texts. It then
 * fires a second row's click action and waits for the CHECKOUT fragment, whose view it reads
 * through DialogCheckoutBinding.
 */
package com.app.tgtg.activities.main

import com.app.tgtg.waitFor
import com.app.tgtg.composeRoot
import com.app.tgtg.texts
import com.app.tgtg.find
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.databinding.DialogCheckoutBinding
import checkout.CheckoutDialogs
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The charity browse screen lists the server's charity items; a tap on one opens its checkout
 * sheet, which shows the item.
 */
@RunWith(AppTestRunner::class)
class MainCharityActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsCharityItemsAndATapOpensTheirCheckout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainCharityActivity::class.java)
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java, intent).setup().get()
        val decor = activity.window.decorView
        // composeRoot can be null before the first composition, so waitFor retries until both the
        // root and the "Vegetable crate" node exist.
        val row = waitFor(decor) { composeRoot(decor)?.let { find(it, "Vegetable crate") } }
        // The row's texts are read from the text node's parent; the first two are expected to be
        // the item name, then the store.
        assertEquals(listOf("Vegetable crate", "Green Grocer"), texts(row.parent!!).take(2))

        var clickable: SemanticsNode? = find(composeRoot(decor)!!, "Bread for the shelter")
        // The text node itself may carry no click action, so the loop climbs parents until one
        // does; it ends at null if none does.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The checkout is a fragment tagged "CHECKOUT"; its view exists only once the fragment is
        // created, hence a second wait on checkout.view.
        val checkout = waitFor(decor) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as? CheckoutDialogs }
        val sheet = DialogCheckoutBinding.bind(waitFor(decor) { checkout.view })
        assertEquals("Bread for the shelter", sheet.itemName.text.toString())
        assertEquals("Corner Bakery", sheet.storeName.text.toString())
    }
}
