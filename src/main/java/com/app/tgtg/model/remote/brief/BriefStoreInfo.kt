/*
 * The store name the refund popup shows, taken from Order's storeNameAndBranch.
 */
package com.app.tgtg.model.remote.brief

@kotlinx.serialization.Serializable
data class BriefStoreInfo(
    val storeDisplayName: String? = null
)
