package app.order.sheets

/**
 * The sheet the order screen has open over it: none, the collect (redeem) sheet, or one of the
 * invitation's sheets (disable it, hand the order back).
 */
enum class SheetType {
    NONE,
    COLLECT,
    DISABLE_INVITATION,
    SEND_INVITATION_BACK,
}
