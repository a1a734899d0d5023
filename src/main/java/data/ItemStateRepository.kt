package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells the screens that list items when an item's state changed elsewhere (a favourite, an
 * order), so that each reloads its list when next shown.
 */
class ItemStateRepository {

    private val refreshLive = MutableLiveData<Long>()

    val itemsChanged: LiveData<Long>
        get() = refreshLive

    fun refresh() {
        refreshLive.postValue(System.currentTimeMillis())
    }
}
