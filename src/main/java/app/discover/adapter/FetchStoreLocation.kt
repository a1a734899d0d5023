/*
 * Loads the saved store's information, passing the current location if known, and publishes the
 * result or the error.
 */
package app.discover.adapter

suspend fun StorePreviewViewModel.fetchStoreLocation() {
    storeId ?: return

    val result = storeRepository.fetchStoreInformation(storeId, fetchLocation())

    result
        .onSuccess {
            mutableStoreInfo.value = it
        }
        .onFailure {
            mutableStoreInfo.value = null
            mutableError.value = it
        }
}
