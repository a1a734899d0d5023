// Stand-in for the payment provider's library (Adyen Checkout, not served by the registry; see
// components/core/action/Action.kt in this folder): only what the app names.
package com.adyen.checkout.ui.core

import android.view.View
import com.adyen.checkout.ui.core.internal.ui.ButtonDelegate

/** The provider's component view: its pay button's tap (the app's merged listener, kind 0). */
object AdyenComponentView {
    @JvmStatic
    fun a(delegate: ButtonDelegate, view: View) = delegate.onSubmit()
}
