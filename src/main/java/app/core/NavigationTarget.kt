package app.core

/**
 * What the home screen shows on top when a screen sends the user back to it (AlertDialogBuilder).
 */
enum class NavigationTarget {
    FORCE_SHOW_DISCOVER,
    MNU_PURCHASE_COMPLETE,
    PURCHASE_COMPLETE,
    SHOW_SPLASH,
}
