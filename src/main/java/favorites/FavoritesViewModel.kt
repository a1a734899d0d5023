package favorites

import androidx.lifecycle.ViewModel
import data.ItemStateRepository
import repository.ItemRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class FavoritesViewModel(
    val itemRepository: ItemRepository,
    val itemStateRepository: ItemStateRepository,
    val eventTrackingManager: EventTrackingManager,
    val resourceProvider: ResourceProvider,
) : ViewModel()
