package app.discover2

import app.browse.BaseTabFragment
import app.core.BrowseTab

/** The base of the Discover tab's fragments, which name the tab they are tracked under. */
abstract class BaseDiscoverFragment : BaseTabFragment() {

    abstract val trackingScreen: BrowseTab

    override val tab: BrowseTab
        get() = trackingScreen
}
