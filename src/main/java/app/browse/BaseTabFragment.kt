package app.browse

import app.core.BrowseTab
import g6.BaseFragment

/**
 * The base of the home screen's tab fragments: joined to its activity's graph as g6.BaseFragment
 * joins the app's fragments.
 */
abstract class BaseTabFragment : BaseFragment() {

    abstract val tab: BrowseTab
}
