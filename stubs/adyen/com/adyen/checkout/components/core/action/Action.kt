package com.adyen.checkout.components.core.action

/*
 * Stand-in for the payment provider's Android library (Adyen Checkout, com.adyen.checkout:
 * components-core), which the registry here doesn't serve. It holds only what the app names: the
 * further step that the provider may ask for during a payment (a redirect, a 3-D Secure check).
 * The provider itself isn't to be had; its stand-in (stubs/server.py, "checkout") refuses payments
 * and asks for no further step.
 */
abstract class Action {
    abstract val type: String?
    abstract val paymentData: String?
}
