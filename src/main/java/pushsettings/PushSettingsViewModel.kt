package pushsettings

import analytics.AnalyticsCategory
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import tracking.EventTrackingManager

import app.core.CalendarHelper
import app.core.ExperimentManager

import repository.UserRepository

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.app.tgtg.model.remote.PushNotificationsSettings

import app.config.SettingsStore

import kotlinx.coroutines.launch

/**
 * Holds the push settings screen state; fetch and save run as extension functions that post to
 * loadingState, enabledState and errorState.
 */
class PushSettingsViewModel(
    val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var wantsNewsletter = false
    var hasPendingUpdate = false
    var isSaving = false
    val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    var pushSettings: PushNotificationsSettings? = null
    val enabledState = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = enabledState
    val errorState = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = errorState
    /**
     * Each pair is a key's string value and its new toggle state; a key appears at most once.
     */
    val pendingPushChanges: MutableList<Pair<String, Boolean>> = mutableListOf()
    /**
     * The tracking names of the selected reminder days, as the screen last collected them.
     */
    val pendingDailyReminders: MutableList<String> = mutableListOf()

    /*
     * Tracks and syncs a mismatch between the system notification permission and the stored
     * push opt-in, and between calendar access and the calendar alerts setting.
     */
    @Suppress("NestedBlockDepth")
    fun updateOptInStatus(context: Context) {
        val systemOptIn = areNotificationsEnabled(context)
        val backendOptIn = userRepository.currentUser().wantsPushNotifications()
        if (systemOptIn != backendOptIn) {
            val category = if(systemOptIn) "Opt_In" else "Opt_Out"
            trackEvent(AnalyticsScreen.CORE_PUSH_OPTIN, mapOf(
                AnalyticsParam.ANSWER to category,
                AnalyticsParam.PLACEMENT to AnalyticsCategory.SETTINGS,
                AnalyticsParam.TYPE to "General"
            ))
            // Launched on viewModelScope, so the update is cancelled if the ViewModel is cleared.
            viewModelScope.launch { optInUpdate(systemOptIn) }
        }
        val calendarEnabled = CalendarHelper.hasCalendarPermission(context)
        if (experimentManager.isCalendarAlertsEnabled()) {
            val settings = pushSettings
            // A null pushSettings counts as a mismatch: the event is still tracked and a save
            // launched, though the assignment below does nothing.
            if (settings == null || calendarEnabled != settings.calendarAlerts) {
                val calendarCategory = if (calendarEnabled) "Opt_In" else "Opt_Out"
                trackEvent(AnalyticsScreen.CORE_PUSH_OPTIN, mapOf(
                    AnalyticsParam.ANSWER to calendarCategory,
                    AnalyticsParam.PLACEMENT to AnalyticsCategory.SETTINGS,
                    AnalyticsParam.TYPE to "Calendar_Alerts"
                ))
                pushSettings?.calendarAlerts = calendarEnabled
                viewModelScope.launch { savePushSettings() }
            }
        }
    }

    fun getDeeplinkParameters(): HashMap<*, *>? {
        return savedStateHandle.get<HashMap<*, *>>("deeplinkParametersMap")
    }

    fun trackEvent(event: AnalyticsScreen, parameters: Map<AnalyticsParam, Any?>? = null) {
        eventTrackingManager.trackEvent(event, parameters)
    }

    fun onAttributeChanged(attr: AnalyticsParam, value: Boolean) {
        when (attr) {
            AnalyticsParam.DAILY_REMINDER -> {
                // Remove Daily Reminder event if toggled back to original value
                if (value && pendingDailyReminders.size == 1 || !value && pendingDailyReminders.size == 0) {
                    updatePendingChange(attr, value)
                }
            }
            else -> {
                updatePendingChange(attr, value)
            }
        }
    }

    /*
     * Removes existing change entry if it exists, else adds it to pending list.
     * User can toggle a setting back to their original value safely.
     */
    private fun updatePendingChange(key: AnalyticsParam, value: Boolean) {
        val type = key.value
        // Entries are matched by the key's string value. A second change to the same key removes
        // the entry instead of adding another. For example, switching a toggle on and then off
        // again leaves no entry.
        val item = pendingPushChanges.firstOrNull { pair ->
            pair.first == type
        }
        when (item) {
            null -> {
                pendingPushChanges.add(type to value)
            }
            else -> {
                pendingPushChanges.remove(item)
            }
        }
    }

    /** The newsletter choice changed on the screen since it was last saved. */
    var newsletterChanged = false
    /** Whether the save that the screen asks for may offer to delete notifications. */
    var showDeleteNotificationsDialog = false
    /** Whether the screen closes once a save has gone through. */
    var closeAfterSave = false
    /** Posted when a save has ended (saved or failed); the screen then re-reads its save button. */
    val resultEvent = MutableLiveData<Boolean>()

    /** Fetches the push settings; the outcome arrives on enabledState or errorState. */
    fun fetchSettings() {
        loadingState.value = true
        viewModelScope.launch { fetchPushSettings() }
    }

    /**
     * Saves the newsletter choice and the push settings, then posts resultEvent: true once the kept
     * settings are the screen's (saved, or nothing to save), false when the push settings' save failed.
     */
    fun saveSettings() {
        viewModelScope.launch {
            savePushSettings()
            resultEvent.postValue(userRepository.cachedPushSettings() == pushSettings)
        }
    }

    /** Records that the system refused the notification permission, so the screen offers the system settings next time. */
    fun setSystemPermissionDenied(denied: Boolean) {
        SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", denied).apply()
    }

    companion object {
        /**
         * Reads the app-wide notification permission; it does not check individual channels.
         */
        fun areNotificationsEnabled(context: Context) =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
