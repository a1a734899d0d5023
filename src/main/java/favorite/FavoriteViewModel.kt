/*
 * A view model with no logic of its own: it only holds the saved state, the user and item
 * repositories, event tracking and dispatchers it is built with.
 */
package favorite

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import data.AppDispatchers
import repository.ItemRepository
import repository.UserRepository
import tracking.EventTrackingManager

class FavoriteViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val appDispatchers: AppDispatchers,
    val itemRepository: ItemRepository,
) : ViewModel()
