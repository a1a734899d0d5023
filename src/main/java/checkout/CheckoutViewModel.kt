package checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import checkoutdata.UserRepositoryAdapter
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.json.Json
import repository.UserRepository
import tracking.EventTrackingManager

class CheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val userRepositoryAdapter: UserRepositoryAdapter,
) : ViewModel() {

    /** The item being checked out, from the checkout sheet's arguments. */
    val item: BasicItem = Json.decodeFromString(BasicItem.serializer(), savedStateHandle.get<String>(CheckoutDialogs.ITEM)!!)
}
