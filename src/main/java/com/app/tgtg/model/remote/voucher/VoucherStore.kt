package com.app.tgtg.model.remote.voucher

/** A store in a voucher's store list. */
@kotlinx.serialization.Serializable
data class VoucherStore(
    val storeName: String? = null
)
