/*
 * Signs in as users whose data on the stub server decides the campaign's state, opens the invite
 * screen and acts on Compose nodes found by their text. The share test follows the chooser intent
 * to the SEND intent it wraps and checks the shortened link with the user's code. The
 * completed-campaign test checks that the started intent asks the main screen for the discover
 * tab.
 */
package com.app.tgtg.activities.tabprofile.c2creferral

import com.app.tgtg.tap
import com.app.tgtg.waitFor
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.AppTestRunner
import app.core.BrowseTab
import app.navigation.Navigator
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The invite screen, as the profile's referral card opens it, starts at the ongoing campaign; its
 * share button shortens the referral link with the user's code and offers it in a share chooser.
 */
@RunWith(AppTestRunner::class)
class InviteFriendsActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun shareOffersTheReferralLinkInAChooser() {
        SignIn.asUser(stub.port, "inviter@example.com")
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        val decor = activity.window.decorView
        // Waits for both the compose root and the button's text node.
        val share = waitFor(decor) { composeRoot(decor)?.let { find(it, "Share your link") } }
        var clickable: SemanticsNode? = share
        // The text node has no click action, so the loop climbs to the nearest ancestor that has
        // one.
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        // Invokes the click action directly instead of dispatching a touch.
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The chooser starts only after the link is shortened, so waitFor waits for the started
        // activity.
        val chooser = waitFor(decor) { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT; the getParcelableExtra call without a
        // class argument is deprecated.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://share.referral.example/c2c/referralcode/FRIEND-4821"))
    }

    @Test
    fun aCampaignWithAllRewardsEarnedStartsCompletedAndItsButtonOpensDiscover() {
        SignIn.asUser(stub.port, "all.rewards@example.com")
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        val decor = activity.window.decorView
        waitFor(decor) { composeRoot(decor)?.let { find(it, "You earned all your rewards") } }
        // The completed state's button is tapped through the shared tap helper.
        tap(find(composeRoot(decor)!!, "Find food to save")!!)

        val main = shadowOf(activity).nextStartedActivity
        // The tab is passed as the enum constant's name.
        assertEquals(BrowseTab.DISCOVER.name, main.getStringExtra(Navigator.EXTRA_TAB))
    }
}
