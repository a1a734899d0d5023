package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R

/**
 * The heart on an item: filled for a favourite, outlined otherwise. animate fades the change in;
 * dark draws the outline for a light background.
 */
class FavoriteIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var isFavorite = false
        private set

    fun setFavorite(favorite: Boolean, animate: Boolean, dark: Boolean) {
        isFavorite = favorite
        isActivated = favorite
        setImageResource(
            when {
                favorite -> R.drawable.ic_favorite_filled
                dark -> R.drawable.ic_favorite_outline_dark
                else -> R.drawable.ic_favorite_outline
            }
        )
        contentDescription = context.getString(if (favorite) R.string.favorite_remove else R.string.favorite_add)
        if (animate) {
            alpha = 0f
            animate().alpha(1f).start()
        }
    }
}
