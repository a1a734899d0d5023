package flashsales

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di.BaseApplication
import app.ui.event.SingleEvent
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import kotlinx.coroutines.launch
import repository.ItemRepository

/**
 * The flash-sales list's state: the bucket of the extra FILLER_TYPE in the discover feed (as the
 * Discover tab loads it), null until it is in; failed once its load failed.
 */
class FlashSalesListViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val itemRepository =
        (application as BaseApplication).appComponent.itemRepositoryProvider.get() as ItemRepository

    val bucket = MutableLiveData<DiscoverBucket?>()
    val failed = MutableLiveData(false)

    /** The flash sale whose item screen the list opens (OpenItemTask). */
    val openItem = MutableLiveData<SingleEvent<FlashSalesItem>>()

    init {
        load()
    }

    fun load() {
        val fillerType = savedStateHandle.get<String>("FILLER_TYPE")
        viewModelScope.launch {
            itemRepository.findDiscoverBucket(fillerType)
                .onSuccess { found ->
                    failed.value = false
                    bucket.value = found ?: DiscoverBucket(fillerType = fillerType, items = emptyList())
                }
                .onFailure { failed.value = true }
        }
    }

    /** Flips the item's favourite on the server, then on the item, and has the list drawn again (its card's heart follows). */
    fun changeFavorite(item: BasicItem) {
        viewModelScope.launch {
            itemRepository.changeFavorite(item, null).onSuccess {
                item.changeFavorite(!item.favorite)
                bucket.value = bucket.value
            }
        }
    }
}
