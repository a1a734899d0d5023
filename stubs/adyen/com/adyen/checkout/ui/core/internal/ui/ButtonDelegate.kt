// Stand-in for the payment provider's library (Adyen Checkout, not served by the registry; see
// components/core/action/Action.kt in this folder): only what the app names.
package com.adyen.checkout.ui.core.internal.ui

/** A payment component whose pay button the provider's view shows: a tap submits the payment. */
interface ButtonDelegate {
    fun onSubmit()
}
