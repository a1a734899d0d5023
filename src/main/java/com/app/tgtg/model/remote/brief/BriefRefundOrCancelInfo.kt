/*
 * An order's payment state and expected bank days, which BriefOrder copies from Order for the
 * refund popup.
 */
package com.app.tgtg.model.remote.brief

import com.app.tgtg.model.remote.item.response.PaymentState

@kotlinx.serialization.Serializable
data class BriefRefundOrCancelInfo(
    val briefPaymentState: PaymentState? = null,
    val expectedBankProcessingDays: Int? = null
)
