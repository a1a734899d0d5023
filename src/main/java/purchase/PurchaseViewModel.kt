/*
 * A view model that keeps its four constructor dependencies, saved-state handle included, as
 * public properties; it declares no methods or state.
 */
package purchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.ItemRepository
import repository.UserRepository
import tracking.EventTrackingManager

class PurchaseViewModel(
    val userRepository: UserRepository,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val itemRepository: ItemRepository,
) : ViewModel()
