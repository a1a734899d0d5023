package core

import androidx.lifecycle.MutableLiveData
import app.config.SettingsStore
import com.app.tgtg.model.local.SearchFilter

/**
 * The app's one search and filter state, shared by the screens that list or map items: the filter
 * the user set, the default one the filter screen resets to, and a LiveData that tells observers
 * each change.
 */
class SearchState {

    var defaultFilter: SearchFilter = SettingsStore.defaultSearchFilter()

    var filter: SearchFilter = defaultFilter.copy()

    /** The filter in force. */
    val searchFilter: SearchFilter
        get() = filter

    val filterLive = MutableLiveData(this)

    /**
     * Replaces the filter: a clearing filter by an empty one, a default one by a copy of the
     * default, any other by itself. Must run on the main thread.
     */
    fun update(newFilter: SearchFilter) {
        filter = when {
            newFilter.isClearFilter -> SearchFilter()
            newFilter.isDefaultFilter -> defaultFilter.copy()
            else -> newFilter
        }
        filterLive.value = this
    }
}
