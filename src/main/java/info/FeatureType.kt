package info

/** The features whose info sheet (tabs.BadgeTabBar.infoSheet) explains them. */
enum class FeatureType {
    BADGES,
}
