/*
 * A voucher's state, either pending or active.
 */
package com.app.tgtg.model.remote.voucher

@kotlinx.serialization.Serializable
enum class VoucherState {
    PENDING,
    ACTIVE
}
