package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.SettingsStore
import com.app.tgtg.AppTestRunner
import consent.ConsentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tracking consent, as the legal screen opens it: analytics allowed and ads left off, Save keeps
 * those choices in the app's settings and the screen tells they are saved.
 */
@RunWith(AppTestRunner::class)
class TrackingConsentActivityTest {

    @Test
    fun theSavedChoiceIsKept() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackingConsentActivity::class.java)
            .putExtra("IS_FROM_APP_START", false)
        val activity = Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.allowAnalyticsSwitch.performClick()
        activity.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = SettingsStore.appsettings
        assertEquals(true, prefs.getBoolean(ConsentViewModel.KEY_GIVEN, false))
        assertEquals(true, prefs.getBoolean(ConsentViewModel.KEY_ANALYTICS, false))
        assertEquals(false, prefs.getBoolean(ConsentViewModel.KEY_ADS, true))
        assertEquals(View.VISIBLE, activity.binding.dismissButton.visibility)
    }
}
