package app.core

import app.config.SettingsStore
import repository.UserRepository

/**
 * Tells which experiments are switched on for the signed-in user; a flag not yet received counts
 * as off.
 */
class ExperimentManager(val userRepository: UserRepository) {

    fun isCalendarAlertsEnabled(): Boolean = SettingsStore.usersettings.getBoolean("calendarAlertsEnabled", false)

    // The two experiments that turn on the calendar sync of an order delegated for collection.
    fun isFeatureA(): Boolean = SettingsStore.usersettings.getBoolean("featureA", false)

    fun isFeatureB(): Boolean = SettingsStore.usersettings.getBoolean("featureB", false)

    /** The flag's value as last received, or null while the user has none. */
    fun get(flag: RemoteFlag): Any? = SettingsStore.usersettings.all[flag.name]
}
