/*
 * A consumer's support message: their email, the message, the reason, and whether to contact them
 * by email.
 */
package com.app.tgtg.model.remote.support.request

import contact.ContactUsReason

@kotlinx.serialization.Serializable
data class ConsumerSupportRequest(
    val consumerEmailId: String,
    val message: String,
    val contactReason: ContactUsReason,
    val shouldContactEmail: Boolean
)
