package app.core

/** The home screen's tabs, and the pages of the Browse tab (LIST, MAP). */
enum class BrowseTab {
    DISCOVER,
    BROWSE,
    FAVORITES,
    PROFILE,
    LIST,
    MAP,
    MANUFACTURER,
}
