/*
 * A single voucher's details, which decode to null when the reply leaves them out.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.BasicVoucher

@kotlinx.serialization.Serializable
data class VoucherDetailsResponse(
    val voucher: BasicVoucher? = null
)
