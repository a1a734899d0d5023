/*
 * Opens the order list against the stub server, waits until "Green Grocer" is shown as a sign that
 * the list has loaded, then clicks the Bakery row through its nearest clickable ancestor. It
 * checks the started intent's target class and its ORDERID extra.
 */
package com.app.tgtg.activities.tabprofile.impact

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The list of all orders shows the server's orders, the charity one too; a tap opens that order. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the back bar's vector icon draws only on native graphics
class OrderListActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheOrdersAndATapOpensOne() {
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val decor = activity.window.decorView
        // "Green Grocer" marks that the orders from the server are on screen before any row is
        // searched.
        waitFor(decor) { composeRoot(decor)?.let { find(it, "Green Grocer") } }
        var row: SemanticsNode? = find(composeRoot(decor)!!, "Bakery")
        // The text node has no click action, so the loop climbs to the row that has one.
        while (row != null && row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
        row!!.config[SemanticsActions.OnClick].action!!.invoke()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity", started.component!!.className)
        // The Bakery row must open order 100.
        assertEquals(OrderId("100"), started.getParcelableExtra<OrderId>("ORDERID"))
    }
}
