package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import bindings.SoldOutModuleBinding
import com.app.tgtg.R
import itemmodules.BaseModuleView
import model.FavoriteEvent

/**
 * Shown over a sold-out item: when it sells again, the "alert me" button, and a heart for users
 * who haven't made it a favourite yet.
 */
class SoldOutModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    var binding: SoldOutModuleBinding
    private var onFavoriteClick: ((FavoriteEvent) -> Unit)? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sold_out_module, this, false).also {
                addView(it)
            }
        binding = SoldOutModuleBinding.bind(view)
        binding.clSoldOutFavView.setOnClickListener { favoriteClicked() }
    }

    fun setOnFavoriteClick(listener: (FavoriteEvent) -> Unit) {
        onFavoriteClick = listener
    }

    /** A tap on the heart, or a request for alerts: goes to the favourite click listener. */
    fun favoriteClicked() {
        item?.let { shown -> onFavoriteClick?.invoke(shown) }
    }
}
