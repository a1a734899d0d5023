/*
 * Needs no server: every choice lives in SettingsStore.appsettings under ConsentViewModel's keys.
 * Each test opens the consent screen with IS_FROM_APP_START false, as the legal screen does, and
 * idles the main looper so the stored state is bound before any click. Every preference read uses
 * the default opposite to the expected value, so a missing key fails the test. The last test
 * follows the "About ads" intent into the detail screen and also opens that screen bare.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.SettingsStore
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.texts
import consent.ConsentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The tracking consent, as the legal screen opens it: analytics allowed and ads left off, Save keeps
 * those choices in the app's settings and the screen tells they are saved; opened again, it shows
 * them. "About ads" tells what ads are and who shows them.
 */
@RunWith(AppTestRunner::class)
class TrackingConsentActivityTest {

    @Test
    fun theSavedChoiceIsKept() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackingConsentActivity::class.java)
            .putExtra("IS_FROM_APP_START", false)
        val activity = Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Analytics starts off, so one click turns it on.
        activity.binding.allowAnalyticsSwitch.performClick()
        activity.binding.saveButton.performClick()
        // Idles so that the save and its effect on the screen complete before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = SettingsStore.appsettings
        assertEquals(true, prefs.getBoolean(ConsentViewModel.KEY_GIVEN, false))
        assertEquals(true, prefs.getBoolean(ConsentViewModel.KEY_ANALYTICS, false))
        assertEquals(false, prefs.getBoolean(ConsentViewModel.KEY_ADS, true))
        // The dismiss button appears once the choice has been saved.
        assertEquals(View.VISIBLE, activity.binding.dismissButton.visibility)
    }

    @Test
    fun theStoredChoiceIsShownAgain() {
        // commit writes synchronously, so the stored choice exists before the activity reads it.
        SettingsStore.appsettings.edit().putBoolean(ConsentViewModel.KEY_GIVEN, true)
            .putBoolean(ConsentViewModel.KEY_ANALYTICS, true).putBoolean(ConsentViewModel.KEY_ADS, false).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackingConsentActivity::class.java)
            .putExtra("IS_FROM_APP_START", false)
        val activity = Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.allowAnalyticsSwitch.isChecked)
        activity.binding.saveButton.performClick()
        // Read right after the click, with no looper idling in between.
        assertEquals(true, SettingsStore.appsettings.getBoolean(ConsentViewModel.KEY_ANALYTICS, false))
    }

    @Test
    fun aboutAdsShowsTheirDetailAndNoDetailClosesTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackingConsentActivity::class.java)
            .putExtra("IS_FROM_APP_START", false)
        val consent = Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()
        consent.binding.adsDetailButton.performClick()
        // Builds the detail screen from the intent the consent screen started, so it gets its
        // extras.
        val detail = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java, shadowOf(consent).nextStartedActivity).setup().get()
        assertEquals("Ads", detail.binding.titleText.text.toString())
        val shown = texts(detail.binding.contentContainer)
        assertTrue(shown.toString(), "• Ads about stores and food near you" in shown)
        assertTrue(shown.toString(), "Ad partners: the networks that show and measure our ads." in shown)

        // Without an intent's extras the detail screen finishes at once and shows the common error
        // toast.
        val bare = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java).setup().get()
        assertTrue(bare.isFinishing)
        assertEquals(bare.getString(R.string.common_error), ShadowToast.getTextOfLatestToast())
    }
}
