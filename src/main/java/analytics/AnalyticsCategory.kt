package analytics

enum class AnalyticsCategory(val value: String) {
    SETTINGS("Settings"),
}
