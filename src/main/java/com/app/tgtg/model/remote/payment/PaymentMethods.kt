package com.app.tgtg.model.remote.payment

@kotlinx.serialization.Serializable
class PaymentMethods
