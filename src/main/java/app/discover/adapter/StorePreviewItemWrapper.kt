package app.discover.adapter

/**
 * A row of the store preview's list: the flash-sales row or one bag.
 */
sealed class StorePreviewItemWrapper
