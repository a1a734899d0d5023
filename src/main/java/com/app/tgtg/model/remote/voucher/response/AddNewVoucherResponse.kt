/*
 * The reply to adding a voucher: its outcome state and the voucher, each null when the reply
 * leaves it out.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher

@kotlinx.serialization.Serializable
data class AddNewVoucherResponse(
    val state: AddVoucherState? = null,
    val voucher: BasicVoucher? = null
)
