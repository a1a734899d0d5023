package com.app.tgtg.activities.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.databinding.DialogCheckoutBinding
import checkout.CheckoutDialogs
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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
        val row = waitFor(decor) { composeRoot(decor)?.let { find(it, "Vegetable crate") } }
        assertEquals(listOf("Vegetable crate", "Green Grocer"), texts(row.parent!!).take(2))

        var clickable: SemanticsNode? = find(composeRoot(decor)!!, "Bread for the shelter")
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()

        val checkout = waitFor(decor) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as? CheckoutDialogs }
        val sheet = DialogCheckoutBinding.bind(waitFor(decor) { checkout.view })
        assertEquals("Bread for the shelter", sheet.itemName.text.toString())
        assertEquals("Corner Bakery", sheet.storeName.text.toString())
    }

    /** Runs the main thread, drawing the screen as each frame would, until [get] gives a value. */
    private fun <T : Any> waitFor(decor: View, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            decor.draw(frame)
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    private fun composeRoot(view: View): SemanticsNode? {
        if (view is RootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) return node
        for (child in node.children) find(child, text)?.let { return it }
        return null
    }
}
