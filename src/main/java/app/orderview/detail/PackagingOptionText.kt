/*
 * Maps each PackagingOptions value to its string resource id, one branch per value.
 */
package app.orderview.detail

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.PackagingOptions

/** The text that tells the user what packaging to bring. */
val PackagingOptions.stringId: Int
    get() = when (this) {
        // The when has no else, so a new PackagingOptions value stops this compiling until it is
        // given a string here.
        PackagingOptions.CANT_BRING_ANYTHING -> R.string.packaging_cant_bring_anything
        PackagingOptions.BAG_ALLOWED -> R.string.packaging_bag_allowed
        PackagingOptions.MUST_BRING_BAG -> R.string.packaging_must_bring_bag
        PackagingOptions.MUST_BRING_PACKAGING -> R.string.packaging_must_bring_packaging
        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> R.string.packaging_additional_charges_may_apply
        PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> R.string.packaging_additional_charges_mandated
        PackagingOptions.UNKNOWN -> R.string.packaging_unknown
    }
