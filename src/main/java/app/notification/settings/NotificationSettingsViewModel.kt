/*
 * Holds notification screen state as three boolean StateFlows, each backed by a public mutable
 * flow that other classes write to directly and exposed read-only to observers. refreshPermissions
 * re-reads the system notification setting and the calendar permission and pushes both into those
 * flows.
 */
package app.notification.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.CalendarHelper
import app.core.ExperimentManager
import repository.UserRepository
import tracking.EventTrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    val userRepository: UserRepository,
    val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()
    val pushPermissionState = MutableStateFlow(false)
    val pushPermission = pushPermissionState.asStateFlow()
    val calendarAlertsState = MutableStateFlow(false)
    val calendarAlertsFlow = calendarAlertsState.asStateFlow()

    fun refreshPermissions(context: Context) {
        viewModelScope.launch {
            // Both values are read inside the coroutine, so observers see them only after it runs,
            // with push state emitted before calendar state.
            pushPermissionState.emit(NotificationManagerCompat.from(context).areNotificationsEnabled())
            calendarAlertsState.emit(CalendarHelper.hasCalendarPermission(context))
        }
    }
}
