// Stand-in for the payment provider's library (Adyen Checkout, not served by the registry; see
// components/core/action/Action.kt in this folder): only what the app names.
package com.adyen.checkout.components.core.internal.ui

/** A payment component's logic behind the provider's views; a payment under way can be given up. */
interface ComponentDelegate {
    fun cancel()
}
