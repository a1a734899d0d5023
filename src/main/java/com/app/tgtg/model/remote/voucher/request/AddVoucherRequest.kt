package com.app.tgtg.model.remote.voucher.request

/** The voucher code the user typed in, to add to their vouchers. */
@kotlinx.serialization.Serializable
data class AddVoucherRequest(
    val code: String
)
