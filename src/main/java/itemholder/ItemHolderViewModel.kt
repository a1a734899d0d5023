/*
 * A ViewModel that holds the item and user repositories, the tracker, the item state repository,
 * the API service and the experiment manager passed to it, with no logic of its own.
 */
package itemholder

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.core.ExperimentManager
import data.ItemStateRepository
import repository.ItemRepository
import repository.UserRepository
import tracking.EventTrackingManager

class ItemHolderViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val itemStateRepository: ItemStateRepository,
    val apiService: ApiService,
    val experimentManager: ExperimentManager,
) : ViewModel()
