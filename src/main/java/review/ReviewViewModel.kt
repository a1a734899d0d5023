/*
 * A view model that holds the user and item repositories, a SuspendStore, an event tracker, a
 * resource provider and the current server holder, with no body.
 */
package review

import androidx.lifecycle.ViewModel
import app.core.CurrentServerHolder
import repository.ItemRepository
import repository.SuspendStore
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class ReviewViewModel(
    val userRepository: UserRepository,
    val suspendStore: SuspendStore,
    val eventTrackingManager: EventTrackingManager,
    val resourceProvider: ResourceProvider,
    val currentServerHolder: CurrentServerHolder,
    val itemRepository: ItemRepository,
) : ViewModel()
