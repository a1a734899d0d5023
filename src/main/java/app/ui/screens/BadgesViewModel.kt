package app.ui.screens

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import location.LocationManager
import repository.ItemRepository
import repository.SuspendLoader
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

/**
 * The badges screen's state: the user's badges (loaded once, when the view model is made) and the
 * details of the badge last asked for.
 */
class BadgesViewModel(
    val savedStateHandle: SavedStateHandle,
    val suspendLoader: SuspendLoader,
    val locationManager: LocationManager,
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val resourceProvider: ResourceProvider,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    private val badgesState = MutableStateFlow<UserBadgesResponse?>(null)

    /** The user's badges; null until the server answered, and again after a failure. */
    val badges: StateFlow<UserBadgesResponse?> = badgesState

    private val badgeDetailsState = MutableStateFlow<UserBadgeDetailsResponse?>(null)

    /** The details of the badge last asked for with loadBadgeDetails; null until they came. */
    val badgeDetails: StateFlow<UserBadgeDetailsResponse?> = badgeDetailsState

    private var requestedBadgeId: Int? = null

    /** The badges could not be read: the screen says so instead of staying blank. */
    private val loadFailedState = MutableStateFlow(false)
    val loadFailed: StateFlow<Boolean> = loadFailedState

    init {
        viewModelScope.launch {
            val result = userRepository.fetchUserBadges()
            badgesState.value = result.getOrNull()
            loadFailedState.value = result.isFailure
        }
    }

    /** Asks the server for one badge's details; a failure leaves the details as they were. */
    fun loadBadgeDetails(badgeId: Int) {
        requestedBadgeId = badgeId
        viewModelScope.launch {
            userRepository.fetchBadgeDetails(badgeId).onSuccess {
                if (requestedBadgeId == badgeId) badgeDetailsState.value = it
            }
        }
    }

    /** The heart of an item shown with the badges: the server flips the item's favourite. */
    fun handleFavoriteEvent(item: Item) {
        viewModelScope.launch { itemRepository.changeFavorite(item, null) }
    }

    fun screenTitle(context: Context): String = context.getString(R.string.badges_title)
}
