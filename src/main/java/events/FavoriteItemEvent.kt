package events

import model.FavoriteEvent

/**
 * An item strip entry that is compared as a whole: it shows the same as another when it equals it.
 */
class FavoriteItemEvent : FavoriteEvent {

    override fun displayedParametersAreEqual(other: FavoriteEvent): Boolean = this == other
}
