package app.loyalty

/**
 * The popup the order screen shows when an action needs the network and the device is offline;
 * NONE shows none. ScreenContent (id 13) picks the dialog by the constant's position: GENERIC the
 * offline notice, DISABLE_INVITATION the one offering to try again.
 */
enum class OfflinePopupType {
    NONE,
    GENERIC,
    DISABLE_INVITATION,
}
