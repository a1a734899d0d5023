package tracking

/**
 * Events tracked on their own, without parameters.
 */
enum class TrackingEvent {
    TEMP_ACTION_DISCOVER_DISMISSED,
}
