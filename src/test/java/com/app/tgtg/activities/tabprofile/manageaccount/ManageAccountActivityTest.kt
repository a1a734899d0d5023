package com.app.tgtg.activities.tabprofile.manageaccount

import app.auth.TokenManager
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.app.tgtg.waitOnScreen
import com.app.tgtg.findOnScreen
import com.app.tgtg.scrollDown
import com.app.tgtg.tap

/**
 * The manage-account screen (ScreenContent id 27) lists the account's screens and the blog; a
 * confirmed log-out ends the session and opens the login screen.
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
        waitOnScreen { findOnScreen("Account details") }
        tap(findOnScreen("Special rewards")!!)
        assertEquals(TorlaNiaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.viewModel.eventTrackingManager.events.any { it.name == "SCREEN_SPECIAL_REWARDS_MAIN" })
        tap(findOnScreen("Recommend a store")!!)
        assertEquals("com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        tap(findOnScreen("Sign up your store")!!)
        assertEquals(true, shadowOf(activity).nextStartedActivity.getBooleanExtra("SIGNUP", false))
        tap(findOnScreen("Our blog")!!)
        // The blog is the server's, whatever address the user's settings give.
        val blog = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("http://127.0.0.1:${stub.port}/blog?webview=1", shadowOf(blog.binding.webView).lastLoadedUrl)

        // The last row, below the screen.
        tap(waitOnScreen { findOnScreen("Log out") ?: null.also { scrollDown() } })
        waitOnScreen { findOnScreen("Do you want to log out?") }
        // The dialog's window is searched first, so this is its confirm button.
        tap(findOnScreen("Log out")!!)
        waitOnScreen { if (TokenManager().isLoggedIn()) null else Unit }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(true, activity.isFinishing)
    }
}
