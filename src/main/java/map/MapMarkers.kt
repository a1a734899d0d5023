package map

import app.map.browse.MarkerType
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.MapCluster
import mapbrowse.MapBrowseHelper

/**
 * The clusters the map shows. In full detail each store with matching items within radius km is a
 * cluster of its items; otherwise the server's clusters stand.
 */
fun filterFullDetail(holder: MapBrowseHelper, fullDetail: Boolean, radius: Double): List<MapCluster> {
    val items = holder.filteredItems
    if (!fullDetail || items == null) {
        return holder.mapData?.clusters ?: emptyList()
    }
    return items.filter { it.distance <= radius }
        .mapNotNull { item -> item.store.storeLocation.latLngInfo?.let { it to item } }
        .groupBy({ it.first }, { it.second })
        .map { (location, itemsAtLocation) -> MapCluster(location, itemsAtLocation.size) }
}

/**
 * One marker per cluster: a store marker (with its logo, or plain without one) where the
 * cluster's items are all one store's, a cluster marker with the count elsewhere.
 */
fun buildClusterMarkers(holder: MapBrowseHelper, clusters: List<MapCluster>): Map<LatLngInfo, MarkerType> {
    val markers = LinkedHashMap<LatLngInfo, MarkerType>()
    for (cluster in clusters) {
        val itemsAtLocation = holder.filteredItems.orEmpty()
            .filter { it.store.storeLocation.latLngInfo == cluster.location }
        val stores = itemsAtLocation.map { it.store.storeId }.distinct()
        markers[cluster.location] = when {
            stores.size != 1 -> MarkerType.CLUSTER
            itemsAtLocation.first().store.logoPicture.currentUrl.isNullOrEmpty() -> MarkerType.STORE_PLAIN
            else -> MarkerType.STORE
        }
    }
    return markers
}
