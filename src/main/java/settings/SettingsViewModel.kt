package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenManager
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

/**
 * The settings screen's view model: its tracker and the log-out.
 */
class SettingsViewModel(
    val analytics: EventTrackingManager,
) : ViewModel() {

    /** Clears the signed-in user's tokens from the settings, ending the session. */
    fun logout() {
        viewModelScope.launch {
            TokenManager().logout()
        }
    }
}
