/*
 * A list of basic vouchers, which decodes to empty when the field is absent.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.BasicVoucher

@kotlinx.serialization.Serializable
data class BasicVoucherList(
    val vouchers: List<BasicVoucher> = emptyList()
)
