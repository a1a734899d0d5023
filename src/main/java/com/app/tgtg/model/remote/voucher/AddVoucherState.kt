/*
 * The outcome of adding a voucher; OK is its only constant.
 */
package com.app.tgtg.model.remote.voucher

@kotlinx.serialization.Serializable
enum class AddVoucherState {
    OK
}
