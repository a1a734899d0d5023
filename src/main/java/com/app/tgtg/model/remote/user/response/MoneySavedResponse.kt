package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/** The money the user saved on their orders against the items' original prices. */
@kotlinx.serialization.Serializable
data class MoneySavedResponse(
    val moneySaved: Price? = null
)
