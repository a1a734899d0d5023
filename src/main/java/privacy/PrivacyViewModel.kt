package privacy

import androidx.lifecycle.ViewModel
import repository.UserRepository
import tracking.EventTrackingManager

class PrivacyViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
