package app.map.browse

/**
 * The map page's empty-state buttons: 6 (no items in the area) loads the area again, 7 (no item
 * matches the filters) puts the default filter back and loads again.
 */
class MapFragmentCallback(
    private val fragment: MapFragment,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            7 -> {
                fragment.filterViewModel.resetFilter()
                fragment.updateClusters(true)
            }
            else -> fragment.updateClusters(true)
        }
    }
}
