package location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.event.SingleEvent
import geo.MarkerLocation

/** A location picker's state: where its map marker goes, once per event (app.dispatch.ActionDispatcher kind 4). */
class LocationViewModel : ViewModel() {
    val markerLocation = MutableLiveData<SingleEvent<MarkerLocation>>()
}
