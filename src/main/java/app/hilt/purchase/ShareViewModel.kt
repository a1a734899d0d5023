package app.hilt.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import L7.SharingService
import app.api.ApiService
import app.ui.event.SingleEvent
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.facebook.CallbackManager
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * The purchase success screen's sharing state: the fragment's sharing service and social callback
 * manager (dropped when the fragment goes), and the item it offers after the purchase.
 */
class ShareViewModel(val apiService: ApiService, users: UserRepository) : ViewModel() {
    var sharingService: SharingService? = null
    var callbackManager: CallbackManager? = null

    /** The app settings the screen reads, as the home screen's start fetched them. */
    val repository = SettingsRepository(users)

    private val manufacturerItemsData = MutableLiveData<SingleEvent<BaseItemMnuV2>>()
    val manufacturerItems: LiveData<SingleEvent<BaseItemMnuV2>> = manufacturerItemsData

    private val refreshData = MutableLiveData<Boolean>()
    val refreshEvent: LiveData<Boolean> = refreshData

    private val failData = MutableLiveData<Throwable>()
    val failEvent: LiveData<Throwable> = failData

    /** Loads the item bought and hands it on as the item to offer; a failure goes to failEvent. */
    fun refreshItemInfo(itemId: ItemId?) {
        if (itemId == null) return
        viewModelScope.launch {
            apiService.getItem(itemId.value, ItemRequest(), null, null)
                .onSuccess { item ->
                    val info = item.information
                    manufacturerItemsData.value = SingleEvent(
                        BaseItemMnuV2(
                            itemName = info.name,
                            coverPicture = info.coverPicture,
                            itemPrice = info.displayPrice,
                            itemValue = info.displayValue,
                        )
                    )
                    refreshData.value = true
                }
                .onFailure { failData.value = it }
        }
    }

    class SettingsRepository(private val users: UserRepository) {
        fun getAppSettings(): AppSettings = users.remoteSettings
    }
}
