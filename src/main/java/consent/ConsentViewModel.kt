package consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import core.AppConfig
import repository.UserRepository
import tracking.EventTrackingManager

class ConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val appConfig: AppConfig,
    val consentScreenUuid: String,
    val stringValue: String,
) : ViewModel()
