/*
 * Packaging rules at pickup; UNKNOWN is the default in BasicItemInformation and Order.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
enum class PackagingOptions {
    CANT_BRING_ANYTHING,
    BAG_ALLOWED,
    MUST_BRING_BAG,
    MUST_BRING_PACKAGING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED,
    UNKNOWN
}
