/*
 * Loads one page of items for the current filter and location and publishes them as ItemModel
 * events. The location is fetched on page 1 or when none is cached, and a null or zero result
 * posts a LocationNotAvailable error. Request failures map to Offline or Generic errors, and
 * LocationException maps to one of three location errors. Other throwables are only logged. Each
 * path ends by clearing the loading flags.
 */
package app.discover

import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import core.selectedLocation
import app.ui.event.SingleEvent
import extensions.hasItems
import itemlist.ItemModel
import itemlist.ItemType
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import location.LocationException
import logging.Logger
import map.LocationErrorReason

internal class LoadItemsJob(
    private val page: Int,
    private val viewModel: BrowseViewModel,
    private val radius: Double,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        try {
            // Page 1 always re-reads the location, so a fresh first load uses the current position
            // even when one is cached.
            if (page == 1 || viewModel.latLng == null) {
                viewModel.latLng = viewModel.locationManager.getLocation()
                if (viewModel.latLng == null || viewModel.latLng == LatLngInfo(
                        0.0,
                        0.0
                    )
                ) {
                    viewModel.errors.value =
                        SingleEvent(GenericErrors.LocationNotAvailable(LocationErrorReason(20)))
                    scope.cancel()
                }
            }
            val listItemRequestBuilder = ListItemRequest.Builder()
                .setFilter(viewModel.searchState.filter)
                .setLocation(viewModel.latLng!!)
                .setRadius(radius)
                .setPage(page)
                .setPageSize(viewModel.pageSize)
                .setExpandRadiusIfNotEnoughItems(true)
                .build()
            viewModel.itemRepository.getItems(listItemRequestBuilder).apply {
                onSuccess { itemResponse ->
                    viewModel.items.value = SingleEvent(itemResponse.items.map {
                        ItemModel(
                            it,
                            if (it is FlashSalesItem) {
                                ItemType.ITEM_EXTRA_1
                            } else {
                                ItemType.BASE_ITEM
                            },
                            null
                        )
                    })
                    // expandedItems holds the normal results when there are any and otherwise
                    // falls back to the expanded-radius list. For example, an empty items list
                    // with three expanded items stores those three.
                    viewModel.expandedItems = if (itemResponse.items.hasItems()) {
                        itemResponse.items
                    } else {
                        itemResponse.itemsExpandedRadius
                    }

                }

                // An UnknownHostException is shown as Offline. Any other request failure is shown
                // as Generic.
                exceptionOrNull()?.let { exception ->
                    viewModel.errors.value =
                        SingleEvent(if (exception is UnknownHostException) GenericErrors.Offline else GenericErrors.Generic)
                }
            }

            // loadingMore is reset here when the request path finishes, and again after the catch blocks.
            viewModel.loadingMore = false

        } catch (e: LocationException) {
            // Services being unavailable takes priority. Otherwise the error depends on whether
            // the user has picked a location.
            viewModel.errors.value = SingleEvent(
                if (!e.serviceAvailable) {
                    GenericErrors.LocationServiceNotAvailable
                } else {

                    if (selectedLocation().equals("No selected location", ignoreCase = true)) {
                        GenericErrors.NoLocationSelected
                    } else {
                        GenericErrors.LocationNotAvailable(LocationErrorReason(21))
                    }

                }
            )

        } catch (e: Throwable) {
            // These failures post no error event, so the UI only sees loading stop.
            Logger.log("Item list exception ${e.message}")
        }

        // Reached after success and after either catch, so the loading indicators never stay on.
        viewModel.loadingMore = false
        viewModel.isLoading.value = false
    }
}
