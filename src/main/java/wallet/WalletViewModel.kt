/*
 * A view model that only holds a user repository, an event tracking manager and a resource
 * provider, adding no behaviour of its own.
 */
package wallet

import androidx.lifecycle.ViewModel
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class WalletViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val resourceProvider: ResourceProvider,
) : ViewModel()
