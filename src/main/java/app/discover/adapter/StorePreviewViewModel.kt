/*
 * Holds a store preview's state. Identifiers are read once from the saved state. Store information
 * and the last error are exposed as read-only LiveData over mutable fields that fetchStoreLocation
 * writes. fetchLocation supplies an optional location for that request.
 */
package app.discover.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import location.LocationManager
import app.coroutine.StoreRepository
import tracking.EventTrackingManager

class StorePreviewViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val mutableStoreInfo = MutableLiveData<StoreInformation?>()
    val storeInfo: LiveData<StoreInformation?> = mutableStoreInfo

    val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError

    /**
     * Null when no StoreId was saved, and then fetchStoreLocation returns without loading
     * anything.
     */
    val storeId: String? = savedStateHandle.get<StoreId>("storeId")?.value
    val displayType: String? = savedStateHandle.get<String>("displayType")
    val fillerType: String? = savedStateHandle.get<String>("fillerType")
    val openedFrom: String? = savedStateHandle.get<String>("openedFrom")

    // Current location, or null when location is disabled or cannot be determined
    suspend fun fetchLocation(): LatLngInfo? =
        if (locationManager.isLocationEnabled()) {
            // Any exception from getLocation is swallowed here, so fetchStoreInformation still
            // runs, just without coordinates.
            runCatching { locationManager.getLocation() }.getOrNull()
        } else {
            null
        }

}
