package itemview

import analytics.AnalyticsScreen
import tracking.EventTrackingManager

/** Tracks the screens that the home screen widget opens. */
class WidgetTracker(private val eventTrackingManager: EventTrackingManager) {
    fun trackWidgetOpened() {
        eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_WIDGET_OPENED)
    }
}
