package common

/** The app's screens as its fragments name themselves. */
enum class Screen {
    PROFILE,
}
