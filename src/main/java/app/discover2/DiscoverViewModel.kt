package app.discover2

/**
 * The discover tab's view model is the one the graph serves under "discover.Discover2ViewModel".
 */
typealias DiscoverViewModel = discover.Discover2ViewModel
