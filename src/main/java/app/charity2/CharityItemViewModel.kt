/*
 * Exposes the charity item screen state as a state flow that starts at Initial; state and
 * stateFlow are the same flow. At construction, if the saved state holds a charity_item_id, the
 * item load runs in viewModelScope.
 */
package app.charity2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.ItemRepository
import tracking.EventTrackingManager

class CharityItemViewModel(
    val itemRepository: ItemRepository,
    savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val state = MutableStateFlow<CharityItemState>(CharityItemState.Initial)
    val stateFlow: MutableStateFlow<CharityItemState> = state

    init {
        val itemId = savedStateHandle.get<String>("charity_item_id")
        if (itemId != null) {
            viewModelScope.launch {
                loadCharityItem(itemId)
            }
        }
    }
}
