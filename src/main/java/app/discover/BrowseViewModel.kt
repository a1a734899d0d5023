package app.discover

import androidx.lifecycle.ViewModel
import app.core.ExperimentManager
import core.SearchState
import data.ItemStateRepository
import data.SessionStore
import location.LocationManager
import mapbrowse.MapBrowseHelper
import repository.ItemRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class BrowseViewModel(
    val itemRepository: ItemRepository,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val itemStateRepository: ItemStateRepository,
    val searchState: SearchState,
    val experimentManager: ExperimentManager,
    val sessionStore: SessionStore,
    val resourceProvider: ResourceProvider,
    val mapBrowseHelper: MapBrowseHelper,
) : ViewModel()
