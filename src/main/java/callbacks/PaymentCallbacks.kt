package callbacks

import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

/** A screen that hosts the payment sheet: it hands the provider's further steps to the sheet and closes it. */
interface PaymentCallbacks {
    fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?)

    fun dismissPaymentFragment()
}
