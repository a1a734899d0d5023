package privacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenManager
import kotlinx.coroutines.launch
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * The privacy action screen's: sends the user their data (SEND_DATA) or deletes their account
 * (DELETE_ACCOUNT), which also ends the session. [done] is the outcome: true once done.
 */
class PrivacyViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val done = MutableLiveData<Boolean>()

    fun run(action: String?) {
        viewModelScope.launch {
            val result = if (action == "DELETE_ACCOUNT") {
                userRepository.deleteAccount().onSuccess { TokenManager().logout() }
            } else {
                userRepository.exportUserData()
            }
            done.value = result.isSuccess
        }
    }
}
