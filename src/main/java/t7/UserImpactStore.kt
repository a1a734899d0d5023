package t7

import app.config.SettingsStore

/** The user's impact kept on the device: the bags they have saved so far. */
object UserImpactStore {
    class UserImpact(var magicBagCount: Int)

    fun getUserImpact(): UserImpact =
        UserImpact(SettingsStore.appsettings.getInt("magicBagCount", 0))

    fun saveUserImpact(impact: UserImpact) {
        SettingsStore.appsettings.edit().putInt("magicBagCount", impact.magicBagCount).apply()
    }
}
