/*
 * Opens the notification settings screen against the stub server and checks saving, a failed save,
 * back with unsaved changes and an opt-out deep link. The screen loads its settings
 * asynchronously, so each test first waits for SettingsStore.pushNotificationsSettings() to be
 * non-null and then runs idle() so the loaded values reach the views before any click. The server
 * side is read with a raw HTTP POST in pushSettings(), apart from the app, so the assertions
 * reflect what the server holds. The order open, wait, idle, change, act holds in every test;
 * clicking before the load is bound would let the loaded values overwrite the change.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import app.config.SettingsStore
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.StubServer
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The notification settings screen reads the push settings from the server, saves what the user
 * changes (back with unsaved changes asks first), and saves by itself what an opt-out link carries.
 */
@RunWith(AppTestRunner::class)
class NotificationSettingsActivityTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun changedSettingsAreSavedAndReadBack() {
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        val binding = activity.binding
        // Waits until the settings are stored, then idles so the screen binds them.
        waitFor { SettingsStore.pushNotificationsSettings() }
        idle()
        // Right after the load nothing has changed, so Save must start disabled.
        assertFalse(binding.saveButton.isEnabled)

        binding.supplyAlertsToggle.performClick()
        binding.mondaySelector.performClick()
        assertTrue(binding.saveButton.isEnabled)
        // With only Monday selected the days label reads "Mon".
        assertEquals("Mon", binding.tvSelectedDays.text.toString())
        binding.saveButton.performClick()

        // takeIf returns null until the server reports supplyAlerts as false, so this waits for
        // the save to land on the server.
        val saved = waitFor { pushSettings().takeIf { !it.getBoolean("supplyAlerts") } }
        assertTrue(saved.getJSONObject("dailyReminder").getBoolean("monday"))
        // Once the save completes the screen holds no pending changes, so Save is disabled again.
        waitFor { (!binding.saveButton.isEnabled).takeIf { it } }

        // Opened again, the screen shows what the server now holds.
        val again = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        idle()
        assertFalse(again.binding.supplyAlertsToggle.isToggled())
        assertTrue(again.binding.mondaySelector.isDaySelected)
    }

    @Test
    fun aFailedSaveKeepsTheChangesUnsaved() {
        val activity = openedWithAChange()
        // Stopping the server makes the next save fail.
        stub.stop()
        activity.binding.saveButton.performClick()
        // Waits until the view model reports an error state.
        waitFor { activity.viewModel.errorState.value }
        idle()
        // After the failed save the change is still pending, so Save stays enabled.
        assertTrue(activity.binding.saveButton.isEnabled)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back with pending changes shows the discard prompt instead of finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backWithUnsavedChangesAsksToKeepEditingOrDiscard() {
        val activity = openedWithAChange()

        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // Keep editing only dismisses the prompt; the activity stays open.
        button(activity.getString(R.string.keep_editting)).performClick()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // Discard drops the changes and finishes the screen.
        button(activity.getString(R.string.discard_changes)).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The screen, once it shows the server's settings, with one toggle changed (not saved). */
    private fun openedWithAChange(): NotificationSettingsActivity {
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        waitFor { SettingsStore.pushNotificationsSettings() }
        idle()
        activity.binding.supplyAlertsToggle.performClick()
        return activity
    }

    /** The button of the latest popup (the discard dialog) that reads [text]. */
    private fun button(text: String): Button {
        // The discard prompt is shown as a popup window; only its direct children are searched for
        // buttons.
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        // single throws if no button, or more than one, carries that text.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>().single { it.text == text }
    }

    @Test
    fun anOptOutLinkSavesItsReminderDaysByItself() {
        // The stored settings have Monday on; the link turns Monday off and Friday on, so both
        // changes are checked.
        SettingsStore.savePushNotificationsSettings(PushNotificationsSettings(dailyReminder = DailyReminder(monday = true)))
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)
            .putExtra("deeplinkParametersMap", hashMapOf("optOut" to "true", "reminderMonday" to "false", "reminderFriday" to "true"))
        // The activity is never touched; the link's effect is checked on the server only.
        Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup()

        // Waits until the server reports Friday on, then checks that Monday was switched off in
        // the same save.
        val reminders = waitFor { pushSettings().getJSONObject("dailyReminder").takeIf { it.getBoolean("friday") } }
        assertFalse(reminders.getBoolean("monday"))
    }

    private fun pushSettings(): JSONObject {
        // POSTs to the stub's read endpoint and returns its pushNotificationsSettings object; a
        // missing key throws a JSONException.
        val connection = URL("http://127.0.0.1:${stub.port}/api/user/v2/getPushNotificationSettings")
            .openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        return JSONObject(connection.inputStream.bufferedReader().readText()).getJSONObject("pushNotificationsSettings")
    }

    private fun idle() {
        // Twenty rounds, each advancing the paused main looper by 50 ms and sleeping 20 ms of real
        // time, so work on other threads can post results that the next round runs: about 1 s of
        // looper time in all.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
