package com.app.tgtg.model.remote.voucher.response

@kotlinx.serialization.Serializable
class BasicVoucherList
