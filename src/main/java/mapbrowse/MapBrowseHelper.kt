package mapbrowse

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse

/**
 * Holds the map page's last answer from the clusters call, and the items of it that match the
 * user's filters.
 */
class MapBrowseHelper {
    var mapData: MapClustersResponse? = null
    var filteredItems: List<BasicItem>? = null
}
