package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The vouchers screen lists the server's vouchers; in the add-a-code sheet a wrong code gets the
 * server's error, and a right one closes the sheet and the list shows the voucher it added.
 */
@RunWith(AppTestRunner::class)
class VoucherActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheVouchersAndAddsACode() {
        Robolectric.buildActivity(VoucherActivity::class.java).setup()
        waitFor { find("Birthday voucher") }

        tap(waitFor { find("Add a voucher") })
        type(waitFor { find("Voucher code") }, "NOSUCHCODE")
        tap(waitFor { find("Redeem") })
        waitFor { find("This code doesn't exist. Check it and try again.") }

        type(waitFor { find("Voucher code") }, "WELCOME10")
        tap(waitFor { find("Redeem") })
        waitFor { if (find("Welcome voucher") != null && find("Redeem") == null) true else null }
        waitFor { find("Birthday voucher") }
    }

    private fun tap(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(node: SemanticsNode, text: String) {
        var field: SemanticsNode? = node
        while (field != null && field.config.getOrNull(SemanticsActions.SetText) == null) field = field.parent
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** The windows on screen: the activity's, then the sheet and dialogs over it. */
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    /** Runs the main thread, drawing each window as a frame would, until [get] gives a value. */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            windows().filter { it.width > 0 && it.height > 0 }
                .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    private fun find(text: String): SemanticsNode? =
        windows().reversed().firstNotNullOfOrNull { window -> composeRoot(window)?.let { find(it, text) } }
}
