package com.app.tgtg.activities.tabprofile.manageaccount

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.auth.TokenManager
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The manage-account screen (ScreenContent id 27) lists the account's screens; a confirmed log-out
 * ends the session and opens the login screen.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the back bar's vector icon draws only on native graphics
class ManageAccountActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun listsTheAccountScreensAndLogsOut() {
        SignIn.asUser(stub.port, "you@example.com")
        val activity = Robolectric.buildActivity(ManageAccountActivity::class.java).setup().get()
        waitFor { find("Account details") }
        assertNotNull(find("Special rewards"))

        tap(find("Log out")!!)
        waitFor { find("Do you want to log out?") }
        // The dialog's window is searched first, so this is its confirm button.
        tap(find("Log out")!!)
        waitFor { if (TokenManager().isLoggedIn()) null else Unit }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(true, activity.isFinishing)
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
}
