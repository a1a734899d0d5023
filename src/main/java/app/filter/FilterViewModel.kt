package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.local.SearchFilter
import core.SearchState
import tracking.EventTrackingManager

/**
 * The search and filter controls' state. filtersRepository is the app's shared SearchState; each
 * *Live carries the filter after a change of that control, for the views that show it.
 */
class FilterViewModel(
    val searchState: SearchState,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val filtersRepository: SearchState
        get() = searchState

    val filterState: SearchState
        get() = searchState

    val searchTextLive = MutableLiveData<SearchFilter?>()
    val stockOnlyLive = MutableLiveData<SearchFilter?>()
    val sortOptionLive = MutableLiveData<SearchFilter?>()
    val priceLive = MutableLiveData<SearchFilter?>()
    val collectionDaysLive = MutableLiveData<SearchFilter?>()

    /** Set when the list should reload for a changed location. */
    val refreshLocationLive = MutableLiveData<Boolean>()

    val filterLive: LiveData<SearchState>
        get() = searchState.filterLive

    /** Puts the default filter back and tells each control. */
    fun resetFilter() {
        filtersRepository.update(SearchFilter(isDefaultFilter = true))
        val filter = filtersRepository.filter
        searchTextLive.value = filter
        stockOnlyLive.value = filter
        sortOptionLive.value = filter
        priceLive.value = filter
        collectionDaysLive.value = filter
    }
}
