package favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.SettingsStore
import app.ui.event.SingleEvent
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.BasicItem
import data.ItemStateRepository
import kotlinx.coroutines.launch
import repository.ItemRepository
import resources.ResourceProvider
import tracking.EventTrackingManager

class FavoritesViewModel(
    val itemRepository: ItemRepository,
    val itemStateRepository: ItemStateRepository,
    val eventTrackingManager: EventTrackingManager,
    val resourceProvider: ResourceProvider,
) : ViewModel() {

    /** The user's favourites loaded so far, page after page. */
    val favorites = MutableLiveData<List<BasicItem>>()
    val isLoading = MutableLiveData(false)
    val errors = MutableLiveData<SingleEvent<Throwable>>()
    private var loadedPages = 0

    /** Loads a page (from 1) of the favourites bucket; page 1 starts the list again. */
    fun loadFavorites(page: Int) {
        isLoading.value = true
        viewModelScope.launch {
            itemRepository.fetchBucket(BucketFillerType.Favorites, SingleBucketPaging(page, PAGE_SIZE))
                .onSuccess { bucket ->
                    val items = bucket.items.orEmpty()
                    favorites.value = if (page == 1) items else favorites.value.orEmpty() + items
                    loadedPages = page
                }
                .onFailure { errors.value = SingleEvent(it) }
            isLoading.value = false
        }
    }

    /** Flips the item's favourite on the server; an item no longer favourite leaves the list. */
    fun changeFavorite(item: BasicItem) {
        viewModelScope.launch {
            itemRepository.changeFavorite(item, null).onSuccess {
                item.changeFavorite(!item.favorite)
                SettingsStore.appsettings.edit().putBoolean("hasFavoritesChanged", true).apply()
                favorites.value = favorites.value.orEmpty().filter { it.favorite }
                if (!item.favorite && loadedPages > 0) reloadLoadedPages()
            }
        }
    }

    /** Fetches again every page loaded so far, in one request, so the list matches the server. */
    private fun reloadLoadedPages() {
        val pages = loadedPages
        viewModelScope.launch {
            itemRepository.fetchBucket(BucketFillerType.Favorites, SingleBucketPaging(1, pages * PAGE_SIZE))
                .onSuccess { bucket -> favorites.value = bucket.items.orEmpty() }
                .onFailure { errors.value = SingleEvent(it) }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
