package com.app.tgtg.model.remote.payment.request

/** Deletes the user's saved way to pay [identifier]. */
@kotlinx.serialization.Serializable
class DeleteCardRequest(val identifier: String)
