package analytics

/**
 * Event parameters; value is the key sent with the event.
 */
enum class AnalyticsParam(val value: String) {
    ANSWER("answer"),
    // legal: the tracking consent's choice
    OPT_IN("opt_in"),
    DAILY_REMINDER("daily_reminder"),
    ITEM_TYPE("item_type"),
    // charity: the charity order screen's view
    SWIPE_ACTIVE("swipe_active"),
    NOTIFICATION_ENABLED("notification_enabled"),
    CANCELLING_ENTITY("cancelling_entity"),
    PAYMENT_STATE("payment_state"),
    ORDER_ID("order_id"),
    PICKUP_WINDOW_START_SECOND("pickup_window_start_second"),
    PLACEMENT("placement"),
    SOURCE("source"),
    TYPE("type"),
    ANALYTICS_ID("analytics_id"),
    INDEX("index"),
    ITEM_ID("item_id"),
    STORE_ID("store_id"),
    SEEN("seen"),
    UNFOLDED("unfolded"),
    CLICKED("clicked"),
    // orders
    STORE_NAME("store_name"),
    COLLECTION_TYPE("collection_type"),
    STATE("state"),
    METHOD("method"),
    DEEPLINK_TYPE("deeplink_type"),
    BUCKET("bucket"),
    DISCOVER_BUCKET("discover_bucket"),
    // settings
    DAY_COUNT("day_count"),
    // special rewards
    REDEEMED("redeemed"),
}
