package com.app.tgtg.model.remote.support.request

@kotlinx.serialization.Serializable
data class ConsumerSupportRequest(
    val consumerEmailId: String,
    val message: String,
    val contactReason: String,
    val shouldContactEmail: Boolean
)
