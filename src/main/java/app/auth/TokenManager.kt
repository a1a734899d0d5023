package app.auth

import app.config.SettingsStore

/**
 * The signed-in user's access and refresh tokens, kept in the settings preferences.
 */
class TokenManager {

    /** The access token as last read or stored; null until then. */
    var cachedAccessToken: String? = null

    fun isLoggedIn(): Boolean = SettingsStore.settings.getString("refreshToken", null) != null

    suspend fun fetchAccessToken(): String? = SettingsStore.settings.getString("accessToken", null)

    suspend fun fetchRefreshToken(): String? = SettingsStore.settings.getString("refreshToken", null)

    suspend fun storeTokens(accessTokenTtlSeconds: Long, accessToken: String?, refreshToken: String?) {
        cachedAccessToken = accessToken
        SettingsStore.settings.edit()
            .putString("accessToken", accessToken)
            .putString("refreshToken", refreshToken)
            .putLong("accessTokenExpiresAt", System.currentTimeMillis() + accessTokenTtlSeconds * 1000)
            .apply()
    }

    suspend fun logout() {
        cachedAccessToken = null
        SettingsStore.settings.edit()
            .remove("accessToken")
            .remove("refreshToken")
            .remove("accessTokenExpiresAt")
            .apply()
    }
}
