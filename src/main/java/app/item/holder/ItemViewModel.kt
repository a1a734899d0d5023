package app.item.holder

import app.payment.PaymentRepository
import tracking.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.event.SingleEvent as Event
import data.ItemStateRepository
import repository.ItemRepository
import app.core.ImpressionHelper
import app.impressions.ItemViewModelImpressions
import location.LocationManager

/**
 * Four dependencies go only to the superclass; the other three stay public properties.
 */
class ItemViewModel(
    val itemRepository: ItemRepository,
    eventTrackingManager: EventTrackingManager,
    savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager,
    eventRepository: ItemStateRepository,
    impressionHelper: ImpressionHelper,
    val paymentRepository: PaymentRepository

) : ItemViewModelImpressions(
    eventTrackingManager,
    savedStateHandle,
    eventRepository,
    impressionHelper
) {
    /**
     * Mutable state stays private, and observers get the read-only LiveData exposed beside it.
     */
    private val mutableItems = MutableLiveData<Resource<List<ListItem>>>()
    val items: LiveData<Resource<List<ListItem>>> = mutableItems

    private val mutableEvents = MutableLiveData<Event<EventNavigation>>()
    val events: LiveData<Event<EventNavigation>> = mutableEvents

    private val mutableFilters = MutableLiveData<Resource<List<ListItem>>>()
    val filters: LiveData<Resource<List<ListItem>>> = mutableFilters

}
