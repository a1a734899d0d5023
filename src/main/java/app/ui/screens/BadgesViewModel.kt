package app.ui.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import location.LocationManager
import repository.ItemRepository
import repository.SuspendLoader
import repository.UserRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class BadgesViewModel(
    val savedStateHandle: SavedStateHandle,
    val suspendLoader: SuspendLoader,
    val locationManager: LocationManager,
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val resourceProvider: ResourceProvider,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
