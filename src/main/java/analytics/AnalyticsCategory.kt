/*
 * Analytics categories; each constant carries its string in value.
 */
package analytics

enum class AnalyticsCategory(val value: String) {
    SETTINGS("Settings"),
    FIRST("First"),
    SECOND("Second"),
    THIRD("Third"),
    POST_PURCHASE("Post_Purchase"),
}
