package com.app.tgtg.activities.tabmepage.settings.torlania

import android.os.SystemClock
import app.torlania.TorlaNiaViewModel
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowSystem
import com.app.tgtg.waitOnScreen
import com.app.tgtg.findOnScreen
import com.app.tgtg.tap
import com.app.tgtg.composeRoot
import com.app.tgtg.texts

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
        // The app's clock at the real time, so that the coffee, which ends in two days, expires soon.
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli())
        val activity = Robolectric.buildActivity(TorlaNiaActivity::class.java).setup().get()
        val coffee = waitOnScreen { findOnScreen("A free coffee with your next Surprise Bag") }
        assertEquals(true, "Expires soon" in texts(coffee.parent!!))
        assertEquals(1, texts(composeRoot(activity.window.decorView)!!).count { it == "Expires soon" })
        tap(waitOnScreen { findOnScreen("10% off at the deli counter") })
        tap(waitOnScreen { findOnScreen("Redeem") })
        waitOnScreen { if (findOnScreen("A free coffee with your next Surprise Bag") != null && findOnScreen("10% off at the deli counter") == null) true else null }
        assertEquals(true, activity.viewModel.responses.value!!.specialRewards.none { it.id == "reward-2" })
        assertEquals(true, activity.viewModel.eventTracker.events.any { it.name == "SCREEN_SPECIAL_REWARDS" && it.params.values.contains("Yes") })
    }

    @Test
    fun aRewardExpiresSoonWithinTheComingWeekOnly() {
        val day = 24 * 60 * 60 * 1000L
        // The app's clock under Robolectric, which android.text.format.DateUtils reads.
        val now = ShadowSystem.currentTimeMillis()
        fun inDays(days: Int) = java.time.Instant.ofEpochMilli(now + days * day).toString()
        assertEquals(true, TorlaNiaViewModel.isExpiringSoon(inDays(6)))
        assertEquals(false, TorlaNiaViewModel.isExpiringSoon(inDays(8)))
    }
}
