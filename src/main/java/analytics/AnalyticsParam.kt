package analytics

/**
 * Event parameters; value is the key sent with the event.
 */
enum class AnalyticsParam(val value: String) {
    ANSWER("answer"),
    DAILY_REMINDER("daily_reminder"),
    ITEM_TYPE("item_type"),
    ORDER_ID("order_id"),
    PICKUP_WINDOW_START_SECOND("pickup_window_start_second"),
    PLACEMENT("placement"),
    SOURCE("source"),
    TYPE("type"),
    ANALYTICS_ID("analytics_id"),
    INDEX("index"),
    ITEM_ID("item_id"),
    // settings
    DAY_COUNT("day_count"),
}
