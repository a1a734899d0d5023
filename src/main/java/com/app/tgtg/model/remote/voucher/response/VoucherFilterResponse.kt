package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.VoucherStore

/** The stores where a voucher can be used (whitelist) or can't be (blacklist). */
@kotlinx.serialization.Serializable
data class VoucherFilterResponse(
    val whitelist: List<VoucherStore> = emptyList(),
    val blacklist: List<VoucherStore> = emptyList()
)
