package checkout

/** The checkout sheet, whose constants name its arguments (one class under both names). */
typealias CheckoutConstants = CheckoutDialogs
