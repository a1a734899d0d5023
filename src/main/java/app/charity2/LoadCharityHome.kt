package app.charity2

/**
 * Reads the charity items on offer from the server and publishes them, or the failure, as the
 * screen's state.
 */
suspend fun CharityItemViewModel.loadCharityHome() {
    itemRepository.api.getCharityHome()
        .onSuccess { state.value = CharityItemState.Listed(it.items) }
        .onFailure { state.value = CharityItemState.Failed(it) }
}
