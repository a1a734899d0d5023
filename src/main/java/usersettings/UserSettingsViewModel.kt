/*
 * A ViewModel holding the user repository and event tracker, with no methods.
 */
package usersettings

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class UserSettingsViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
