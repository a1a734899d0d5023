/*
 * A view model that keeps its three constructor dependencies as public properties and declares
 * nothing else.
 */
package pririto

import androidx.lifecycle.ViewModel
import app.coroutine.StoreRepository
import repository.UserRepository
import tracking.EventTrackingManager

class PririToListViewModel(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
) : ViewModel()
