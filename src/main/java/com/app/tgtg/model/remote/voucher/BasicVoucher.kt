package com.app.tgtg.model.remote.voucher

/**
 * A voucher in the voucher lists; storeVoucherFilterType says whether its store list is where it
 * can or can't be used.
 */
@kotlinx.serialization.Serializable
data class BasicVoucher(
    val id: String,
    val storeVoucherFilterType: VoucherFilterType? = null,
    val name: String? = null,
    val state: VoucherState? = null
)
