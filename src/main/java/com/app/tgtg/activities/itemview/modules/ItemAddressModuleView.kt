/*
 * Inflates the pickup-address layout into this module view and keeps its binding for whoever fills
 * in the address.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import bindings.ItemAddressModuleBinding
import com.app.tgtg.R
import itemmodules.BaseModuleView

/**
 * The item's pickup address; a tap on it opens the store.
 */
class ItemAddressModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    var binding: ItemAddressModuleBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding gets the
        // inflated view itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_address_module, this, false).also {
                addView(it)
            }
        binding = ItemAddressModuleBinding.bind(view)
    }
}
