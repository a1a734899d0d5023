package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R

/**
 * The heart on an item card: filled for a favourite, empty otherwise.
 */
class FavoriteIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isFavorite: Boolean = false
        private set

    /** Told the new state when setFavorite is asked to call back. */
    var onFavoriteChanged: ((Boolean) -> Unit)? = null

    init {
        setImageResource(R.drawable.ic_favorite_off)
        contentDescription = context.getString(R.string.favorite_button)
    }

    /** Shows the state; animated gives a short pop, shouldCallback tells onFavoriteChanged. */
    fun setFavorite(favorite: Boolean, animated: Boolean, shouldCallback: Boolean) {
        isFavorite = favorite
        isSelected = favorite
        setImageResource(if (favorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off)
        if (animated) {
            scaleX = 1.3f
            scaleY = 1.3f
            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
        if (shouldCallback) onFavoriteChanged?.invoke(favorite)
    }
}
