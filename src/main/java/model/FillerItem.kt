package model

/**
 * One of the two placeholder cells an empty item strip shows; isFirst tells the first from the second.
 */
class FillerItem(val isFirst: Boolean) : FavoriteEvent {

    override fun displayedParametersAreEqual(other: FavoriteEvent): Boolean =
        other is FillerItem && other.isFirst == isFirst
}
