package com.app.tgtg.activities.tabmepage.settings.torlania

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.torlania.TorlaNiaViewModel
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem
import java.time.Duration

/**
 * The special rewards screen, as the profile's card opens it, lists the server's rewards; one
 * tapped and redeemed is redeemed at the server and leaves the list.
 */
@RunWith(AppTestRunner::class)
class TorlaNiaActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheRewardsAndARedeemedOneLeavesTheList() {
        val activity = Robolectric.buildActivity(TorlaNiaActivity::class.java).setup().get()
        waitFor { find("A free coffee with your next Surprise Bag") }
        tap(waitFor { find("10% off at the deli counter") })
        tap(waitFor { find("Redeem") })
        waitFor { if (find("A free coffee with your next Surprise Bag") != null && find("10% off at the deli counter") == null) true else null }
        assertEquals(true, activity.viewModel.responses.value!!.specialRewards.none { it.id == "reward-2" })
    }

    @Test
    fun aRewardExpiresSoonWithinTheComingWeekOnly() {
        val day = 24 * 60 * 60 * 1000L
        // The app's clock under Robolectric, which android.text.format.DateUtils reads.
        val now = ShadowSystem.currentTimeMillis()
        fun inDays(days: Int) = java.time.Instant.ofEpochMilli(now + days * day).toString()
        assertEquals(true, TorlaNiaViewModel.isExpiringSoon(inDays(0)))
        assertEquals(true, TorlaNiaViewModel.isExpiringSoon(inDays(6)))
        assertEquals(false, TorlaNiaViewModel.isExpiringSoon(inDays(8)))
        assertEquals(false, TorlaNiaViewModel.isExpiringSoon(inDays(-1)))
    }

    private fun tap(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The windows on screen: the activity's, then dialogs over it. */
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

    private fun composeRoot(view: View): SemanticsNode? {
        if (view is RootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) return node
        for (child in node.children) find(child, text)?.let { return it }
        return null
    }
}
