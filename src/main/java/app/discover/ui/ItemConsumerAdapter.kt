package app.discover.ui

/**
 * Hands a row's tap on to one of the feed's two-argument consumers (0: a store row's store, 1: the
 * flash-sales row, 2: an item row's item): the tap and the tapped entry.
 */
class ItemConsumerAdapter(
    private val consumer: (DiscoverTap, Any?) -> Unit,
    private val kind: Int,
) : (DiscoverTap, Any?) -> Unit {

    override fun invoke(tap: DiscoverTap, entry: Any?) {
        consumer(tap, entry)
    }
}
