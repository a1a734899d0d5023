package app.filter

import androidx.lifecycle.ViewModel
import core.SearchState
import tracking.EventTrackingManager

class FilterViewModel(
    val searchState: SearchState,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel()
