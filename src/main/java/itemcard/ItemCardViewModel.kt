/*
 * A ViewModel that keeps the item, user and item state repositories, the session store, the event
 * tracker and the resource provider it is built with, and adds nothing more.
 */
package itemcard

import androidx.lifecycle.ViewModel
import data.ItemStateRepository
import data.SessionStore
import repository.ItemRepository
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class ItemCardViewModel(
    val itemRepository: ItemRepository,
    val sessionStore: SessionStore,
    val itemStateRepository: ItemStateRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val resourceProvider: ResourceProvider,
) : ViewModel()
