package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.AddVoucherState

@kotlinx.serialization.Serializable
data class AddNewVoucherResponse(
    val state: AddVoucherState? = null
)
