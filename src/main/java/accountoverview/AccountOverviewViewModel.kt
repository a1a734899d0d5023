/*
 * Holds the saved state, user, item and profile repositories, stores, event tracker and resource
 * provider as public properties; the class adds no logic, so callers use these directly.
 */
package accountoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.coroutine.ProfileRepository
import app.coroutine.RewardsStore
import repository.ItemRepository
import repository.SuspendStore
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class AccountOverviewViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val suspendStore: SuspendStore,
    val resourceProvider: ResourceProvider,
    val itemRepository: ItemRepository,
    val profileRepository: ProfileRepository,
    val rewardsStore: RewardsStore,
) : ViewModel()
