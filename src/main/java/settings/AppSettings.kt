package settings

import android.content.SharedPreferences
import app.config.SettingsStore

/** The settings kept per user (SettingsStore's usersettings) and the signed-in user's id. */
object AppSettings {
    fun preferences(): SharedPreferences = SettingsStore.usersettings

    /** The stored id of the signed-in user, null when none is signed in. */
    fun currentUserId(): String? = SettingsStore.settings.getString("currentUserId", null)
}
