package app.discover.ui

/**
 * What the feed reports about a tap: the bucket's analytics id, the row's position in the feed and
 * the tapped entry's position within the row.
 */
data class DiscoverTap(
    val analyticsId: String?,
    val index: Int,
    val displayIndex: Int,
)
