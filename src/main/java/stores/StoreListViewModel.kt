package stores

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.coroutine.StoreRepository
import location.LocationManager
import tracking.EventTrackingManager

class StoreListViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
