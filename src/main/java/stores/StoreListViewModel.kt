package stores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.StoreRepository
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.launch
import location.LocationManager
import tracking.EventTrackingManager

/**
 * The store screen's state: the store of the extra "storeId" with its items, as the server has it
 * now, or the error that loading it met.
 */
class StoreListViewModel(
    val storeRepository: StoreRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // The screens send a StoreId, the start command the id's text.
    val storeId: String? = when (val extra = savedStateHandle.get<Any>("storeId")) {
        is StoreId -> extra.value
        is String -> extra
        else -> null
    }

    val store = MutableLiveData<StoreInformation?>()

    /** The screen's analytics: the app's tracker. */
    val analytics: EventTrackingManager
        get() = eventTrackingManager
    val error = MutableLiveData<Throwable?>()

    init {
        loadStore()
    }

    /** Loads the store with its items; where the device is, when known, gives its distance. */
    fun loadStore() {
        val id = storeId ?: return
        viewModelScope.launch {
            val origin = if (locationManager.isLocationEnabled()) {
                runCatching { locationManager.getLocation() }.getOrNull()
            } else {
                null
            }
            storeRepository.fetchStoreInformation(id, origin)
                .onSuccess { store.value = it }
                .onFailure { error.value = it }
        }
    }
}
