package user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * The user's impact, as the impact screens (CO2e avoided, money saved) show it: each figure is
 * null until the server has answered; failed tells that the last load failed.
 */
class UserDetailsViewModel(
    val userRepository: UserRepository,
) : ViewModel() {

    private val _co2eSaved = MutableStateFlow<Co2eSavedResponse?>(null)
    val co2eSaved: StateFlow<Co2eSavedResponse?> = _co2eSaved

    private val _moneySaved = MutableStateFlow<MoneySavedResponse?>(null)
    val moneySaved: StateFlow<MoneySavedResponse?> = _moneySaved

    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed

    fun loadCo2eSaved() {
        viewModelScope.launch {
            userRepository.fetchCo2eSaved()
                .onSuccess { _failed.value = false; _co2eSaved.value = it }
                .onFailure { _failed.value = true }
        }
    }

    fun loadMoneySaved() {
        viewModelScope.launch {
            userRepository.fetchMoneySaved()
                .onSuccess { _failed.value = false; _moneySaved.value = it }
                .onFailure { _failed.value = true }
        }
    }
}
