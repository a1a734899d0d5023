/*
 * Inflates the rating-module layout into this view, keeps its binding, and holds a list of
 * RatingItemView entries that callers append through addRating.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.app.tgtg.R

import components.RatingItemView

import itemmodules.BaseModuleView

import bindings.ItemRatingModuleBinding

class ItemRatingModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    /**
     * Filled only by addRating, in call order; duplicates are kept.
     */
    val ratings = arrayListOf<RatingItemView>()
    var binding: ItemRatingModuleBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rating_module, this, false).also {
                addView(it)
            }
        binding = ItemRatingModuleBinding.bind(view)
    }

    fun addRating(rating: RatingItemView) {
        ratings.add(rating)
    }

}
