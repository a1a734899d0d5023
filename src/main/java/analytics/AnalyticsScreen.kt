package analytics

/**
 * The screens and actions the app reports, by the name the tracking backend knows them under.
 */
enum class AnalyticsScreen {
    ACTION_ADD_TO_FAVORITES,
    SCREEN_STORE_PREVIEW,
    ACTION_EMAIL_POST_PURCHASE_ACCEPTED,
    CORE_PUSH_OPTIN,
    OTHER_PURCHASE_COLLECTED,
}
