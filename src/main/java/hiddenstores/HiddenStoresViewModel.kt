package hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.hiddenstores.response.HiddenStore
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * The user's hidden stores (those that a code has unlocked): read from the server, a code to
 * unlock more, one store or all of them taken off the list. Each change reads the list again.
 */
class HiddenStoresViewModel(
    internal val userRepository: UserRepository
) : ViewModel() {

    /** The stores, as last read. */
    val stores = MutableLiveData<List<HiddenStore>>(emptyList())

    /** Whether a request is under way. */
    val loading = MutableLiveData(false)

    /** The screen's mode, 0 or 1, that the merged listener's kind 18 switches. */
    val mode = MutableLiveData(0)

    /** A failed request; null once the next one succeeds. */
    val error = MutableLiveData<Throwable?>(null)

    /** After a code: whether the server refused it (null before any code). */
    val codeRefused = MutableLiveData<Boolean?>(null)

    /** Reads the list again. */
    fun refresh() {
        loading.value = true
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        userRepository.getHiddenStores()
            .onSuccess {
                stores.value = it.stores
                error.value = null
            }
            .onFailure { error.value = it }
        loading.value = false
    }

    /** Unlocks the stores that [code] opens, then reads the list again. */
    fun submitCode(code: String) {
        loading.value = true
        viewModelScope.launch {
            val result = userRepository.unlockHiddenStore(code)
            codeRefused.value = result.isFailure
            load()
        }
    }

    /** Takes [storeIds] off the list, then reads it again. */
    fun remove(storeIds: List<String>) {
        if (storeIds.isEmpty()) return
        loading.value = true
        viewModelScope.launch {
            userRepository.removeHiddenStores(storeIds).onFailure { error.value = it }
            load()
        }
    }

    /** After "remove all": whether the stores were taken off (null until then, and once told). */
    val allRemoved = MutableLiveData<Boolean?>(null)

    /** Takes every store off the list; the screen is told through [allRemoved]. */
    fun removeAll() {
        loading.value = true
        viewModelScope.launch {
            val result = userRepository.removeHiddenStores(stores.value.orEmpty().map { it.storeId })
            result.onFailure { error.value = it }
            loading.value = false
            allRemoved.value = result.isSuccess
        }
    }
}
