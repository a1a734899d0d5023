package app.discover.ui

/**
 * Injects the discover feed's row views from the view component.
 */
interface DiscoverViewInjector {

    fun injectDiscoverRowView(view: DiscoverRowView)

    fun injectTrackEventListener(view: TrackEventListener)

    fun injectDiscoverFlashSalesView(view: DiscoverFlashSalesView)
}
