/*
 * A brand's name and logo picture, both of them optional.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.Picture

@kotlinx.serialization.Serializable
data class Brand(
    val brandName: String? = null,
    val brandLogo: Picture? = null
)
