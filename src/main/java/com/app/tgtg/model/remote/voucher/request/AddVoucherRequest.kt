package com.app.tgtg.model.remote.voucher.request

@kotlinx.serialization.Serializable
class AddVoucherRequest
