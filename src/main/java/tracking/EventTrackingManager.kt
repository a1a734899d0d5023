package tracking

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.util.Log

/**
 * Records the events the screens report, in the order they happen. One instance serves the whole
 * app.
 */
class EventTrackingManager {

    /** One recorded event: its name and its parameters, keyed by parameter. */
    data class TrackedEvent(val name: String, val params: Map<*, *>)

    private val recorded = mutableListOf<TrackedEvent>()

    val events: List<TrackedEvent>
        get() = synchronized(recorded) { recorded.toList() }

    /** A screen the user opened. */
    fun trackScreen(screen: AnalyticsScreen) {
        record(screen.name, emptyMap<Any, Any>())
    }

    fun trackEvent(event: AnalyticsScreen, params: Map<*, *>? = null) {
        record(event.name, params.orEmpty())
    }

    /** An event with one parameter. */
    fun trackEvent(event: AnalyticsScreen, param: AnalyticsParam, value: String) {
        track(event, param, value)
    }

    fun track(event: AnalyticsScreen) {
        record(event.name, emptyMap<Any, Any>())
    }

    fun track(event: TrackingEvent) {
        record(event.name, emptyMap<Any, Any>())
    }

    fun track(event: AnalyticsScreen, param: AnalyticsParam, value: String) {
        record(event.name, mapOf(param.value to value))
    }

    /** The same, as ScreenAction (kind 17) names it. */
    fun trackAction(event: AnalyticsScreen, param: AnalyticsParam, value: String) = track(event, param, value)

    fun trackEventWithParam(event: TrackingEvent, param: AnalyticsParam, value: String) {
        record(event.name, mapOf(param.value to value))
    }

    /** An item the user saw, with where in its list it was. */
    fun track(event: impressions.ImpressionEvent) {
        record("ITEM_IMPRESSION", mapOf("item_id" to event.itemId, "position" to event.position, "impression_id" to event.impressionId))
    }

    private fun record(name: String, params: Map<*, *>) {
        synchronized(recorded) { recorded.add(TrackedEvent(name, params)) }
        Log.d("EventTrackingManager", "$name $params")
    }
}
