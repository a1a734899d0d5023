package app.badge

import android.content.Intent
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
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.badges.BadgesActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The badges screen (ScreenContent id 0) lists the server's badges by collection; a tap on a badge
 * opens its details from the server, and Close closes them.
 */
@RunWith(AppTestRunner::class)
class BadgesActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsBadgesAndATapShowsTheBadgesDetails() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BadgesActivity::class.java)
        Robolectric.buildActivity(BadgesActivity::class.java, intent).setup()
        // One of the three badges is accomplished.
        waitFor { find("1 of 3") }
        assertNotNull(find("Saving food"))
        assertNotNull(find("Exploring"))

        tap(waitFor { find("Badge 2") })
        waitFor { find("In progress") }
        assertNotNull(find("3 of 10"))

        tap(find("Close")!!)
        waitFor { if (find("In progress") == null) Unit else null }
        assertNull(find("Close"))
    }

    @Test
    fun saysTheServerErrorWhenTheBadgesCantBeRead() {
        stub.stop()
        Robolectric.buildActivity(BadgesActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BadgesActivity::class.java)).setup()
        waitFor { find("The server could not be reached. Try again later.") }
    }

    private fun tap(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the main thread, drawing the windows as each frame would, until [get] gives a value. */
    private fun <T : Any> waitFor(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            for (window in windows()) {
                if (window.width > 0 && window.height > 0) {
                    window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
                }
            }
            get()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw AssertionError()
    }

    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    private fun find(text: String): SemanticsNode? {
        for (window in windows()) composeRoots(window).forEach { root -> find(root, text)?.let { return it } }
        return null
    }

    private fun composeRoots(view: View): List<SemanticsNode> {
        if (view is RootForTest) return listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) return (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        return emptyList()
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) return node
        for (child in node.children) find(child, text)?.let { return it }
        return null
    }
}
