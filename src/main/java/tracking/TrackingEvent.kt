package tracking

/**
 * Events tracked on their own, without parameters.
 */
enum class TrackingEvent
