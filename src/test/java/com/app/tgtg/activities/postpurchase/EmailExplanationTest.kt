/*
 * Drives PostPurchaseActivity straight to the e-mail explanation against a StubServer backend. The
 * test signs a user in, turns the reminder prompt off, and starts the activity as a donation. It
 * then navigates the nav host by hand and waits until the shown fragment's binding has a loaded
 * animation. Only then does it check the texts and press "Not now".
 */
package com.app.tgtg.activities.postpurchase

import android.content.Intent
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.config.SettingsStore
import bindings.PhoneExplanationBinding
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.ralvanix.RalvaNixFragment
import com.app.tgtg.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The post-purchase e-mail explanation (RalvaNixFragment, the step PostPurchaseActivity opens at
 * toEmailExplanation): its texts and animation show, and "Not now" moves the flow on.
 */
@RunWith(AppTestRunner::class)
class EmailExplanationTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun theEmailExplanationShowsItsAnimationAndNotNowMovesTheFlowOn() {
        SignIn.asUser(stub.port, "explained@example.com")
        // commit() writes synchronously, so the flag is stored before the activity below is built.
        SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), PostPurchaseActivity::class.java)
            .putExtra("IS_DONATION", true)
        val activity = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        // Navigating directly opens this step regardless of which step the flow would have picked
        // on its own.
        host.navController.navigate(2131363730)
        val decor = activity.window.decorView

        // The block yields null while another fragment is primary (the safe cast) or while the
        // animation's composition is still unloaded, so assertions only run on a fully set-up
        // screen.
        val binding: PhoneExplanationBinding = waitFor(decor) {
            (host.childFragmentManager.primaryNavigationFragment as? RalvaNixFragment)?.binding?.takeIf { it.animationView.composition != null }
        }
        assertEquals("Get your order confirmations by e-mail", binding.title.text.toString())
        val notNow: Button = binding.secondaryButton
        assertEquals("Not now", notNow.text.toString())
        notNow.performClick()
        // "Not now" leaves for another activity instead of navigating inside the host, so the test
        // waits for the next started activity recorded by Robolectric's shadow.
        val next = waitFor(decor) { shadowOf(activity).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
