package app.charity2

import com.app.tgtg.model.remote.item.requests.ItemRequest

/**
 * Reads the item from the server and publishes it, or the failure, as the screen's state.
 */
suspend fun CharityItemViewModel.loadCharityItem(itemId: String) {
    itemRepository.api.getItem(itemId, ItemRequest(), null, null)
        .onSuccess { state.value = CharityItemState.Loaded(it) }
        .onFailure { state.value = CharityItemState.Failed(it) }
}
