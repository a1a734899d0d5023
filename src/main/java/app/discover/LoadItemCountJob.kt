/*
 * Fetches how many items match the current search filter around the user's location and publishes
 * that count as a string in itemCount. A location is looked up only when the view model has none
 * cached. A null or (0.0, 0.0) location, or any exception from the lookup, posts a
 * LocationNotAvailable error and cancels the given scope. The count request itself always asks for
 * page 0 at the default radius.
 */
package app.discover

import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import app.ui.event.SingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import map.LocationErrorReason
import utils.defaultRadius

internal class LoadItemCountJob(
    private val viewModel: BrowseViewModel,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        if (viewModel.latLng == null) {
            try {
                viewModel.latLng = viewModel.locationManager.getLocation()
                if (viewModel.latLng == null || viewModel.latLng == LatLngInfo(0.0, 0.0)) {
                    viewModel.errors.value =
                        SingleEvent(GenericErrors.LocationNotAvailable(LocationErrorReason(18)))
                    // Cancelling the scope does not leave this method; execution continues to the
                    // let block below.
                    scope.cancel()
                }
            } catch (e: Throwable) {
                viewModel.errors.value =
                    SingleEvent(GenericErrors.LocationNotAvailable(LocationErrorReason(19)))
                scope.cancel()
            }
        }

        // With latLng still null, no request is made and itemCount keeps whatever value it had.
        viewModel.latLng?.let { latLng ->
            val listItemRequest = ListItemRequest.Builder()
                .setFilter(viewModel.searchState.filter)
                .setLocation(latLng)
                .setRadius(defaultRadius())
                .setPage(0)
                .setPageSize(viewModel.pageSize)
                .build()

            viewModel.itemRepository.getItemCount(listItemRequest).apply {
                onSuccess {
                    viewModel.itemCount.value = it.toString()
                }

                // A failed count replaces the shown number with an empty string.
                if (isFailure) {
                    viewModel.itemCount.value = ""
                }
            }
        }


    }
}
