package app.donation.ui

import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem

class ItemFetcher(
    private val viewModel: DonationViewModel,
    private val itemId: String
) {

    // Stores the loaded item on the view model when the request succeeds.
    suspend fun fetch(): Result<BasicItem> {
        val result = viewModel.apiService.getItem(itemId, ItemRequest(), null, null)
        // On failure donation is left untouched; the result is returned either way.
        if (result.isSuccess) {
            val item = result.getOrThrow()
            viewModel.donation = item
        }
        return result
    }
}
