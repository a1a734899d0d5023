package discover

import androidx.lifecycle.ViewModel
import core.SearchState
import data.ItemStateRepository
import repository.ItemRepository
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class Discover2ViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val itemStateRepository: ItemStateRepository,
    val searchState: SearchState,
    val resourceProvider: ResourceProvider,
) : ViewModel()
