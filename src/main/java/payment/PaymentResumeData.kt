package payment

import com.app.tgtg.model.remote.payment.PaymentMethods

/** What the payment sheet needs to open again on the same payment. */
@kotlinx.serialization.Serializable
data class PaymentResumeData(
    val selectedPaymentMethods: List<PaymentMethods>?,
    val returnUrl: String?,
    val isDonation: Boolean,
    val itemId: String,
)
