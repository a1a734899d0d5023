package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import checkoutdata.UserRepositoryAdapter
import repository.UserRepository
import tracking.EventTrackingManager

class CheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val userRepositoryAdapter: UserRepositoryAdapter,
) : ViewModel()
