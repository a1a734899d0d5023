package app.core

/**
 * What the home screen does once it is opened through AlertDialogBuilder (e.g. after a purchase,
 * the purchase-complete message).
 */
enum class NavigationTarget {
    PURCHASE_COMPLETE,
    MNU_PURCHASE_COMPLETE,
}
