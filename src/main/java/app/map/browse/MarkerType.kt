package app.map.browse

/** The kinds of marker the map page draws. */
enum class MarkerType {
    CLUSTER,
    STORE,
    STORE_ALTERNATE,
    STORE_PLAIN,
    ITEM,
    ICON,
}
