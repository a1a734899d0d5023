package model

/**
 * An entry of an item strip: an item, or a filler that stands in for one.
 */
interface FavoriteEvent {

    /** Whether other shows the same on screen as this, so that its row needs no new bind. */
    fun displayedParametersAreEqual(other: FavoriteEvent): Boolean
}
