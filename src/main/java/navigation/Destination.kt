package navigation

import app.core.BrowseTab

/** Where a [NavigationRequest] leads: each destination is a tab of the home screen. */
enum class Destination(val tab: BrowseTab) {
    MANUFACTURER(BrowseTab.MANUFACTURER),
}
