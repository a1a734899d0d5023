/*
 * Requests map clusters for a visible bounding box and turns the response into cluster markers. If
 * no location is cached, it tries a lookup and, on failure or a zero location, cancels the scope
 * without posting any error. On success it stores the map data and filtered items in
 * mapDataHolder, computes clusters and then markers off the main thread, and publishes both. It
 * also stamps the update time. A failed request is posted to mapError.
 */
package app.discover

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.ItemDetailLevel
import com.app.tgtg.model.remote.mapService.MapBoundingBox
import com.app.tgtg.model.remote.mapService.request.FilteredBy
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.request.getPickupIntervals
import app.ui.event.SingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import map.buildClusterMarkers
import map.filterFullDetail

internal class LoadMapClustersJob(
    private val viewModel: BrowseViewModel,
    private val southWest: LatLngInfo,
    private val northEast: LatLngInfo,
    private val radius: Double,
    private val fullDetail: Boolean,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        if (viewModel.latLng == null) {
            try {
                viewModel.latLng = viewModel.locationManager.getLocation()
                if (viewModel.latLng == null || viewModel.latLng == LatLngInfo(0.0, 0.0)) {
                    scope.cancel()
                }
            } catch (e: Throwable) {
                scope.cancel()
            }
        }

        // detailLevel is always FULL here. The fullDetail flag only affects the later
        // filterFullDetail step.
        val mapClustersRequest = MapClustersRequest(

            currentLatLng = viewModel.latLng,
            mapBounds = MapBoundingBox(southWest = southWest, northEast = northEast),
            detailLevel = ItemDetailLevel.FULL,
            filteredBy = FilteredBy(
                categories = viewModel.searchState.filter.categoriesAsStringArray,
                dietPreference = viewModel.searchState.filter.dietPreferencesAsStringArray,
                pickupIntervals = viewModel.searchState.filter.getPickupIntervals(),
                searchText = if (viewModel.searchState.filter.isSearchOn) viewModel.searchState.filter.searchText.trim() else null,
                showOnlyAvailable = viewModel.searchState.filter.showOnlyAvailable
            )
        )

        val result = viewModel.itemRepository.getMapClusters(mapClustersRequest)

        result.getOrNull()?.let { mapDataR ->
            viewModel.mapDataHolder.mapData = mapDataR
            // Only items whose matchesFilters is exactly true are kept. A null flag counts as not
            // matching, and a null fullDetailItems list leaves filteredItems null.
            viewModel.mapDataHolder.filteredItems = mapDataR.fullDetailItems?.filter { it.matchesFilters == true }

            // clusters must be assigned before markers are built, because buildClusterMarkers
            // reads viewModel.clusters together with the holder filled above.
            viewModel.clusters = withContext(Dispatchers.Default) {
                filterFullDetail(viewModel.mapDataHolder, fullDetail, radius)
            }

            val markers = withContext(Dispatchers.Default) {
                buildClusterMarkers(viewModel.mapDataHolder, viewModel.clusters)
            }

            // Both LiveData values are set together after all computation, so observers never see
            // map data without matching markers.
            viewModel.mapDataLiveData.value = mapDataR
            viewModel.markersLiveData.value = markers
            viewModel.lastUpdatedMillis = System.currentTimeMillis()
        }

        result.exceptionOrNull()?.let {
            viewModel.mapError.value = SingleEvent(it)
        }
    }
}
