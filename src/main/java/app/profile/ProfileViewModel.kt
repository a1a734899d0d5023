/*
 * Keeps the profile screen's state as StateFlows fed by repositories. Each launch function starts
 * a coroutine in viewModelScope that writes its own flow. The profile loader first fetches the
 * page, then keeps collecting pending orders and emits a fresh copy of the page with those orders
 * merged in on every change. Loading is raised when a fetch starts and lowered on the first orders
 * emission or on failure.
 */
package app.profile

import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.AvatarStyleData
import com.app.tgtg.model.remote.profile.response.C2CRewardDetails
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import app.config.SettingsStore
import app.core.CurrentServerHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import orders.OrderRepository
import app.coroutine.ProfileRepository
import repository.UserRepository
import tracking.EventTrackingManager
import tracking.TrackingEvent

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val userRepository: UserRepository,
    val profileRepository: ProfileRepository,
    val orderRepository: OrderRepository,
    val eventTrackingManager: EventTrackingManager,
    applicationConfig: CurrentServerHolder,
) : ViewModel() {
    private val _profileState = MutableStateFlow<ProfilePageResponse?>(null)
    val profileState: StateFlow<ProfilePageResponse?> = _profileState

    private val _rewardState = MutableStateFlow<AvatarStyleData?>(null)
    val rewardState: StateFlow<AvatarStyleData?> = _rewardState

    private val _userName = MutableStateFlow<String?>(null)
    val userName: StateFlow<String?> = _userName

    /**
     * Carries the whole profile page with pending orders merged in, and stays null until the first
     * orders list arrives after a successful fetch.
     */
    private val _pendingOrdersState = MutableStateFlow<ProfilePageResponse?>(null)
    val pendingOrdersState: StateFlow<ProfilePageResponse?> = _pendingOrdersState

    private val _loadingState = MutableStateFlow(false)
    val loading = _loadingState.asStateFlow()

    private val _loadedState = MutableStateFlow(false)
    val loaded = _loadedState.asStateFlow()

    /** Where the profile's cards keep, per user, whether the user closed them. */
    val cardPreferences: SharedPreferences
        get() = SettingsStore.usersettings

    /**
     * Returns null before any page has arrived, or when the page carries no referral details.
     */
    fun getC2cRewardDetails(): C2CRewardDetails? = pendingOrdersState.value?.c2cReferralDetails

    fun launchProfileLoader() {
        // The coroutine stays suspended in collectLatest for as long as the pending-orders flow
        // keeps emitting, and ends at the latest when viewModelScope is cleared.
        viewModelScope.launch {
            _loadingState.emit(true)
            // The same response object is changed on each orders emission before it is copied. An
            // empty list becomes null, so [] is stored as null, while a list of two orders is kept
            // as is.
            profileRepository.getProfilePage()
                .onSuccess { response ->
                    orderRepository.getPendingOrders().collectLatest { orders ->
                        response.pendingOrders = orders.ifEmpty { null }
                        // A new page each time: the state flow drops a value equal to the one it holds.
                        _pendingOrdersState.emit(with(response) { ProfilePageResponse(pendingOrders, latestCompletedOrder, showSpecialRewardCard, co2eSaved, moneySaved, c2cReferralDetails, userBadgeDetails) })
                        // Lowered after every orders emission, so the first one ends the loading
                        // state.
                        _loadingState.emit(false)
                    }
                }
                // loadedState is only raised when fetching the profile fails
                .onFailure {
                    // The pending-orders state is left untouched on failure, so any earlier page
                    // stays visible.
                    _loadingState.emit(false)
                    _loadedState.emit(true)
                }
        }
    }

    fun launchAvatarStyle() {
        viewModelScope.launch {
            // When no avatar style is returned, the reward state is set back to null.
            val avatarStyle = userRepository.getAvatarStyle()
            _rewardState.emit(
                avatarStyle?.let {
                    // Turns the stored background and foreground values into Compose colours for
                    // the avatar.
                    AvatarStyleData(it.avatar, Color(it.backgroundColor), Color(it.foregroundColor))
                },
            )
        }
    }

    fun launchProfileName() {
        viewModelScope.launch {
            // The name is read once per call, so a later rename only shows after the next call,
            // which the fragment makes on resume.
            _userName.emit(userRepository.user.name)
        }
    }

    fun trackEvent(event: TrackingEvent) {
        eventTrackingManager.track(event)
    }
}
