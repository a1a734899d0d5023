package tracking

/**
 * Events tracked on their own, without parameters.
 */
enum class TrackingEvent {
    TEMP_ACTION_DISCOVER_DISMISSED,
    ACTION_DISCOVER_CARD_DISMISSED,
    ACTION_C2B_REFERRAL_CARD_CLICKED,
    SCREEN_MENU,
}
