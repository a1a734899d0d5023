package storeconfig

/** How a store screen shows its store: the bucket display and filler types it was opened under. */
data class StoreConfig(
    val displayType: String? = null,
    val fillerType: String? = null,
)
