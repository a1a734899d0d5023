package consent

import analytics.AnalyticsScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.config.SettingsStore
import core.AppConfig
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The tracking consent screen's view model: the user's choices (ads, analytics, personalised ads),
 * kept in the app's settings under the consent screen's id ([consentScreenUuid]), and whether the
 * screen was opened at the app's start (the extra IS_FROM_APP_START).
 */
class ConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val appConfig: AppConfig,
    val consentScreenUuid: String,
    val stringValue: String,
) : ViewModel() {

    /** Where the legal documents' addresses come from (the user's settings). */
    val settingsRepository: UserRepository get() = userRepository

    private val _showAds = MutableLiveData(false)
    /** The ads choice the screen's toggle shows. */
    val showAds: LiveData<Boolean> = _showAds

    private val _allowAnalytics = MutableLiveData(false)
    /** The analytics choice the screen's toggle shows. */
    val allowAnalytics: LiveData<Boolean> = _allowAnalytics

    private val _saved = MutableLiveData(false)
    /** Whether the choices were saved on this screen. */
    val saved: LiveData<Boolean> = _saved

    fun isFromStartup(): Boolean = savedStateHandle.get<Boolean>("IS_FROM_APP_START") == true

    /** Reads the stored choices into the toggles. */
    fun loadTrackingConsent() {
        val prefs = SettingsStore.appsettings
        _showAds.value = prefs.getBoolean(KEY_ADS, false)
        _allowAnalytics.value = prefs.getBoolean(KEY_ANALYTICS, false)
    }

    /** Everything accepted: ads, analytics and personalised ads. */
    fun acceptAll() {
        trackConsentChoice(true, true)
        saveConsent(true, true, true)
    }

    /** Ads accepted (personalised ones too), with the analytics choice given. */
    fun acceptAds(allowAnalytics: Boolean) {
        saveConsent(true, allowAnalytics, true)
    }

    fun trackConsentChoice(allowAnalytics: Boolean, showAds: Boolean) {
        eventTrackingManager.trackEvent(
            AnalyticsScreen.ACTION_TRACKING_OPTIN,
            mapOf("analytics" to allowAnalytics, "ads" to showAds, "consent_screen_id" to consentScreenUuid),
        )
    }

    /** Keeps the choices in the app's settings; the consent is then given. */
    fun saveConsent(showAds: Boolean, allowAnalytics: Boolean, allowPersonalisedAds: Boolean) {
        SettingsStore.appsettings.edit()
            .putBoolean(KEY_GIVEN, true)
            .putBoolean(KEY_ADS, showAds)
            .putBoolean(KEY_ANALYTICS, allowAnalytics)
            .putBoolean(KEY_PERSONALISED_ADS, allowPersonalisedAds)
            .apply()
        _showAds.value = showAds
        _allowAnalytics.value = allowAnalytics
        _saved.value = true
    }

    // Leaving with the consent undecided (ScreenAction 17) stores it as declined.

    /** No choice has been saved yet. */
    fun isConsentPending(): Boolean = !SettingsStore.appsettings.getBoolean(KEY_GIVEN, false)

    /** Sets ads and analytics both to [given]. */
    fun setConsentGiven(given: Boolean) {
        _showAds.value = given
        _allowAnalytics.value = given
    }

    /** Stores the toggles' choices as the consent. */
    fun applyConsent() = saveConsent()

    /** Marks the consent as decided, with whatever choices are stored. */
    fun clearPendingConsent() {
        SettingsStore.appsettings.edit().putBoolean(KEY_GIVEN, true).apply()
    }

    /** Saves the toggles' choices, without personalised ads. */
    fun saveConsent() = saveConsent(_showAds.value == true, _allowAnalytics.value == true, false)

    companion object {
        const val KEY_GIVEN = "trackingConsentGiven"
        const val KEY_ADS = "trackingConsentAds"
        const val KEY_ANALYTICS = "trackingConsentAnalytics"
        const val KEY_PERSONALISED_ADS = "trackingConsentPersonalisedAds"
    }
}
