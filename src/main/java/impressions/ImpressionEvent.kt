package impressions

/**
 * One item seen on screen: the item, its position in the list it was shown in and the id of the
 * impression that tracks it.
 */
data class ImpressionEvent(
    val itemId: String,
    val position: Int,
    val impressionId: String,
)
