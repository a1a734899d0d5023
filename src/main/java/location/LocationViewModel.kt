package location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.event.SingleEvent
import com.google.android.gms.maps.model.LatLng

/** A location picker's state: where its map marker goes, once per event (app.dispatch.ActionDispatcher kind 4). */
class LocationViewModel : ViewModel() {
    val markerLocation = MutableLiveData<SingleEvent<LatLng>>()
}
