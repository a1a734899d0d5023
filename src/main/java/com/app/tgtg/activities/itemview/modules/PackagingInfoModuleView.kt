/*
 * Inflates the sustainable-packaging layout into this module view and keeps its binding; there is
 * no binding logic here, so its content is whatever the layout declares or callers set through
 * binding.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.app.tgtg.R

import itemmodules.BaseModuleView

import bindings.PackagingBinding

class PackagingInfoModuleView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    var binding: PackagingBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sustainable_packaging_module, this, false).also {
                addView(it)
            }
       binding = PackagingBinding.bind(view)
    }
}
