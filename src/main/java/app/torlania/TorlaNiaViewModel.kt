/*
 * Backs the special-rewards screen by loading the reward list, keeping one chosen reward and
 * redeeming it through the rewards store. The choice sits in a lateinit field set via
 * selectedReward, and both publishSelectedReward and redeemSelectedReward read it, so it must be
 * assigned first. Collectors watch StateFlows for the list, published choice and loading flag, and
 * a SharedFlow of redemption successes.
 */
package app.torlania

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.DateFormatUtils
import app.coroutine.RewardsStore
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import tracking.EventTrackingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TorlaNiaViewModel(
    private val torlaNiaRepository: RewardsStore,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val eventTracker: EventTrackingManager get() = eventTrackingManager

    private lateinit var _selectedReward: SpecialReward

    private val _responses = MutableStateFlow<SpecialRewardsResponse?>(null)
    val responses: StateFlow<SpecialRewardsResponse?> = _responses

    private val _selectedRewardState = MutableStateFlow<SpecialReward?>(null)
    val selectedRewardState: StateFlow<SpecialReward?> = _selectedRewardState

    private val _redeemEvents = MutableSharedFlow<Boolean>()
    val redeemEventsFlow = _redeemEvents.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    companion object {
        // True when the expiration date falls on today or one of the next six days.
        @JvmStatic
        fun isExpiringSoon(expirationDate: String): Boolean {
            val targetDate = DateFormatUtils.toMillis(expirationDate)

            for (i in 0..6) {
                // Shifts the target back i days and checks whether that lands today; a date three
                // days ahead matches at i = 3, while a past date never matches.
                if (DateUtils.isToday(targetDate - i * (24 * 60 * 60 * 1000))) {
                    return true
                }
            }
            return false
        }
    }

    var selectedReward: SpecialReward
        get() = _selectedReward
        set(value) {
            _selectedReward = value
        }

    fun loadRewards() {
        viewModelScope.launch {
            _isLoading.value = true

            // A failed result leaves the previous response in place; the loading flag is cleared
            // either way.
            torlaNiaRepository.fetchRewards().onSuccess { response ->
                _responses.value = response
            }
            _isLoading.value = false
        }
    }

    fun publishSelectedReward() {
        viewModelScope.launch {
            // StateFlow skips a value equal to the current one, so re-selecting an equal reward
            // does not notify collectors again.
            _selectedRewardState.value = _selectedReward
        }
    }

    fun redeemSelectedReward() {
        viewModelScope.launch {
            _isLoading.value = true

            val result = torlaNiaRepository.redeemReward(_selectedReward.id)
            if (result.isSuccess) {
                // With no replay or buffer, this success is dropped if nothing is collecting; a
                // failed redemption emits nothing.
                _redeemEvents.emit(true)
            }

            _isLoading.value = false
        }
    }
}
