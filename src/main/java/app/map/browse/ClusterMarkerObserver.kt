/*
 * Reacts to two kinds of observed values, picked by mode. Mode 0 takes a map clusters response: it
 * hides the loading indicator and shows an empty state or refreshes the bottom sheet, then starts
 * loading coordinates. Any other mode takes the wanted markers keyed by location and diffs them
 * against fragment.markers, the record of what the map adapter currently draws. It removes stale
 * markers, rewrites that record and then draws the new markers, in that order. It may then fill
 * the sheet state from the view model's latest cluster data.
 */
package app.map.browse

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.browse.bottomsheet.ErrorInfo
import app.browse.bottomsheet.MapSheetData
import app.databinding.MapBottomSheetBinding
import app.log.Logger2
import pricing.PriceFormatter
import app.map.viewmodel.MapItemsLoader
import app.mapkit.google.GoogleMapAdapter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.ItemDetailLevel
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import kotlinx.coroutines.launch

/**
 * The observed value must match the mode: MapClustersResponse for 0 and a map of location to
 * marker type otherwise, since the casts below depend on it.
 */
class ClusterMarkerObserver(
    private val fragment: MapFragment,
    private val mode: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val mapResponse = value as MapClustersResponse
                fragment.loadingIndicator.hide()
                // Clusters are present, so the only empty case left is a filter or search that
                // hides every item.
                if (!mapResponse.clusters.isNullOrEmpty()) {
                    val searchFilter = fragment.filterViewModel.filtersRepository.filter
                    val filteredItems = mapResponse.fullDetailItems?.filter { it.matchesFilters == true }

                    // An item whose matchesFilters is null counts as not matching. Example: five
                    // full-detail items, none matching, with a filter on, gives the empty state;
                    // with filter and search both off, it goes to the sheet branch instead.
                    if (PriceFormatter.isNotEmpty(mapResponse.fullDetailItems) && filteredItems.isNullOrEmpty() && (searchFilter.isFilterOn || searchFilter.isSearchOn)) {
                        fragment.showEmptyState(ErrorInfo(
                            fragment.getString(2132018328),
                            fragment.getString(2132017282),
                            fragment.getString(2132017281),
                            MapFragmentCallback(fragment, 7)
                        ))
                    } else {
                        // binding is force-unwrapped, so this needs the fragment's view to exist;
                        // the sheet is refreshed only while it shows a selection.
                        if (fragment.binding!!.bottomSheet.sheetData?.selection != null) {
                            fragment.updateBottomSheet()
                        }
                    }
                } else {
                    // Covers both a null and an empty cluster list.
                    fragment.showEmptyState(ErrorInfo(
                        fragment.getString(2132018329),
                        fragment.getString(2132017285),
                        fragment.getString(2132018326),
                        MapFragmentCallback(fragment, 6)
                    ))
                }
                // Runs after either branch. Only a failure to launch is caught here; errors inside
                // the coroutine are not.
                try {
                    fragment.launch(block = LoadCoordinatesContinuation(fragment))
                } catch (e: Throwable) {
                    Logger2.instance.info("Exception Ignored: ${e.message}")
                }
            }
            else -> {
                val markers = value as Map<LatLngInfo, MarkerType>
                val newMarkers = mutableMapOf<LatLngInfo, MarkerType>()
                val obsoleteMarkers = mutableMapOf<LatLngInfo, MarkerType>()

                // New means the location is absent or its type differs. Example: drawn {A:STORE},
                // incoming {A:ITEM, B:CLUSTER} gives new {A:ITEM, B:CLUSTER}.
                for (entry in markers) {
                    if (!(fragment.markers.containsKey(entry.key) && fragment.markers[entry.key] == markers[entry.key])) {
                        newMarkers[entry.key] = entry.value
                    }
                }

                // Continuing the example, obsolete is {A:STORE}; a changed type lands in both
                // sets, so that marker is removed and redrawn.
                for (entry in fragment.markers) {
                    if (!(markers.containsKey(entry.key) && fragment.markers[entry.key] == markers[entry.key])) {
                        obsoleteMarkers[entry.key] = entry.value
                    }
                }
                // Removal uses the old record, before fragment.markers is rewritten below.
                for (entry in obsoleteMarkers) {
                    (fragment.mapAdapter as GoogleMapAdapter).removeMarker(entry.key)
                }

                // Markers present in both maps with the same type are kept as they are
                val updatedMarkers = mutableMapOf<LatLngInfo, MarkerType>()

                for (entry in fragment.markers) {
                    if (markers.containsKey(entry.key) && fragment.markers[entry.key] == markers[entry.key]) {
                        updatedMarkers[entry.key] = entry.value
                    }
                }

                // After these three calls the record equals the incoming map exactly: the
                // unchanged markers plus the new ones.
                fragment.markers.clear()
                fragment.markers.putAll(updatedMarkers)
                fragment.markers.putAll(newMarkers)

                for (entry in newMarkers) {
                    when (entry.value) {
                        MarkerType.CLUSTER -> {
                            // The count comes from the latest response's cluster at exactly the
                            // same coordinates; it is 0 when there is no response or no such
                            // cluster.
                            val clusterCount = fragment.mapViewModel.mapDataLiveData.value?.clusters
                                ?.firstOrNull { it.location.latitude == entry.key.latitude && it.location.longitude == entry.key.longitude }
                                ?.count ?: 0
                            val clusterMarkerBinding = MapBottomSheetBinding.inflate(fragment.layoutInflater)
                            clusterMarkerBinding.tvMarker.setText(clusterCount.toString())
                            (fragment.mapAdapter as GoogleMapAdapter).addMarker(entry.key, clusterMarkerBinding.root, fragment.requireContext())
                            // Runs once for each new cluster marker.
                            fragment.updateBottomSheet()
                        }
                        MarkerType.STORE, MarkerType.STORE_ALTERNATE -> {
                            // The logo URL is null when no item is found at that location.
                            fragment.addStoreMarker(entry.key, fragment.mapViewModel.findItem(entry.key)?.store?.logoPicture?.currentUrl, false)
                        }
                        MarkerType.STORE_PLAIN -> {
                            fragment.addPlainStoreMarker(entry.key, false)
                        }
                        MarkerType.ITEM -> {
                            fragment.addItemMarker(entry.key, fragment.mapViewModel.markerDataFor(entry.key))
                        }
                        MarkerType.ICON -> {
                            // Icon markers reuse the same layout but show an image instead of a
                            // count.
                            val clusterMarkerBinding = MapBottomSheetBinding.inflate(fragment.layoutInflater)
                            clusterMarkerBinding.tvMarker.setPadding(2, 2, 2, 2)
                            clusterMarkerBinding.ivMarker.setImageResource(2131231201)
                            (fragment.mapAdapter as GoogleMapAdapter).addMarker(entry.key, clusterMarkerBinding.root, fragment.requireContext())
                        }
                    }
                }

                // The sheet is filled only when the view model allows it and the sheet holds no
                // items yet.
                if (fragment.mapViewModel.shouldUpdateSheet()) {
                    val sheetData = fragment.binding!!.bottomSheet.sheetData
                    if (sheetData?.items.isNullOrEmpty()) {
                        val mapViewModel = fragment.mapViewModel
                        val clusterResponse = mapViewModel.mapDataLiveData.value
                        // With full-detail items, the matching ones are grouped so that each inner
                        // list holds one store's items.
                        val fetchedItems = if (PriceFormatter.isNotEmpty(clusterResponse?.fullDetailItems)) {
                            val filtered = mapViewModel.mapDataLiveData.value?.fullDetailItems?.filter { it.matchesFilters == true }
                            filtered?.groupBy { it.store.storeId }?.values?.toList()
                        } else {
                            // launch does not wait for the loader, so expandedItems is read as it
                            // stands at this point.
                            mapViewModel.viewModelScope.launch(block = MapItemsLoader(mapViewModel))
                            mapViewModel.expandedItems?.groupBy { it.store.storeId }?.values?.toList()
                        }

                        // At detail level NONE the count sums the cluster counts, e.g. clusters of
                        // 3 and 4 give 7. Otherwise it counts the items in all store groups, e.g.
                        // groups of 2 and 1 give 3.
                        val count = if (mapViewModel.mapDataLiveData.value?.itemDetailLevel == ItemDetailLevel.NONE) {
                            mapViewModel.mapDataLiveData.value?.clusters?.sumOf { it.count } ?: 0
                        } else {
                            fetchedItems?.sumOf { it.size } ?: 0
                        }
                        mapViewModel.sheetState.value = MapSheetData(count, fetchedItems)
                    }
                }
            }
        }
    }
}
