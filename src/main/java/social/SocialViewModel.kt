/*
 * A view model that holds its SavedStateHandle, the user and item repositories and a resource
 * provider, with no members of its own.
 */
package social

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.ItemRepository
import repository.UserRepository
import resources.ResourceProvider

class SocialViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val resourceProvider: ResourceProvider,
    val itemRepository: ItemRepository,
) : ViewModel()
