package tracking

import analytics.AnalyticsScreen
import javax.inject.Inject

/** Reports a screen's events to the app's tracking. */
class TrackEventListener @Inject constructor(
    private val eventTrackingManager: EventTrackingManager,
) : (AnalyticsScreen) -> Unit {

    override fun invoke(event: AnalyticsScreen) {
        eventTrackingManager.trackEvent(event)
    }
}
