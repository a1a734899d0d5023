// Stand-in for the payment provider's library (Adyen Checkout, not served by the registry; see
// components/core/action/Action.kt in this folder): only what the app names.
package com.adyen.checkout.ui.core.internal.ui.view

import android.view.View
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate

/** The provider's "payment in progress" view: its cancel button's tap (the merged listener, kind 1). */
object PaymentInProgressView {
    @JvmStatic
    fun j(delegate: ComponentDelegate, view: View) = delegate.cancel()
}
