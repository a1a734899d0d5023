/*
 * Brings stored notification preferences in line with the device's current permissions. sync first
 * compares the system notification setting with the user's push flag and, if they differ, tracks
 * an opt-in or opt-out event and updates the flag. If the calendar alerts experiment is on, it
 * then does the same for the calendar permission and the stored calendar alerts setting, saving
 * locally and remotely in a coroutine. Either mismatch sets the view model's loading flag to true.
 */
package app.notification.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import app.core.CalendarHelper
import repository.UserRepository
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import app.log.Logger2
import analytics.AnalyticsCategory
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import kotlinx.coroutines.launch
import app.config.SettingsStore as AppSettings2
import com.app.tgtg.model.remote.PushNotificationsSettings

class PushOptInSync(private val context: Context, private val viewModel: NotificationSettingsViewModel) {

    suspend fun sync() {
        // Keep the stored push opt-in in line with the system notification permission
        val arePermissionsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Nothing is tracked or written when they already agree, for example when notifications
        // are enabled and the user is already opted in.
        if (arePermissionsEnabled != viewModel.userRepository.currentUser().wantsPushNotifications()) {
            viewModel.loadingState.emit(true)

            val ans = if (arePermissionsEnabled) "Opt_In" else "Opt_Out"
            val map = mapOf(AnalyticsParam.ANSWER to ans, AnalyticsParam.PLACEMENT to AnalyticsCategory.POST_PURCHASE, AnalyticsParam.TYPE to "General")

            viewModel.eventTrackingManager.trackEvent(AnalyticsScreen.CORE_PUSH_OPTIN, map)
            viewModel.userRepository.updateWantsPushNotifications(arePermissionsEnabled)
        }

        // Calendar alerts follow the calendar permission, only when the experiment is on
        val calendarAlerts = CalendarHelper.hasCalendarPermission(context)
        // Falls back to default settings when nothing is stored.
        val appSettings = (UserRepository.getStoredPushSettings() ?: PushNotificationsSettings())
        // The experiment check comes first, so with the experiment off the calendar permission is
        // read but never acted on.
        if (viewModel.experimentManager.isCalendarAlertsEnabled() && calendarAlerts != appSettings.calendarAlerts) {
            viewModel.loadingState.emit(true)

            val ans = if (calendarAlerts) "Opt_In" else "Opt_Out"
            val type = AnalyticsParam.PLACEMENT to AnalyticsCategory.POST_PURCHASE
            val map = mapOf(AnalyticsParam.ANSWER to ans, type, AnalyticsParam.TYPE to "Calendar_Alerts")

            viewModel.eventTrackingManager.trackEvent(AnalyticsScreen.CORE_PUSH_OPTIN, map)

            appSettings.calendarAlerts = calendarAlerts
            // sync returns without waiting for this coroutine, which reads the stored settings
            // again instead of reusing appSettings.
            viewModel.viewModelScope.launch {
                val pushSettings = (UserRepository.getStoredPushSettings() ?: PushNotificationsSettings())
                val calendarAlertsChanged = pushSettings.calendarAlerts != calendarAlerts
                pushSettings.calendarAlerts = calendarAlerts
                AppSettings2.savePushNotificationsSettings(pushSettings)
                // The server is called only if the value read inside the coroutine still differs;
                // a successful response is saved over the local copy, and a failure is logged.
                if (calendarAlertsChanged) {
                    viewModel.userRepository.updatePushNotificationSettings(PushNotificationSettingsRequestResponse(pushSettings)).apply {
                        onSuccess { result -> AppSettings2.savePushNotificationsSettings(result.pushNotificationsSettings) }
                        exceptionOrNull()?.let { Logger2.instance.error(it) }
                    }
                }
            }
        }
    }
}
