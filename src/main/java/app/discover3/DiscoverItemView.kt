/*
 * Base view for discover cells, holding the bound item, a favourite callback and the container it
 * sizes. updateLayoutWidth computes one card width, caches it in a static field shared by every
 * instance, and applies it to itemContainer, so subclasses must assign the container first.
 */
package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.core.ItemViewUtils
import app.core.ScreenInfo
import model.FavoriteEvent

abstract class DiscoverItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    var favoriteOnClickLister: (() -> Unit)? = null

    open var item: FavoriteEvent? = null
    var itemContainer: View? = null

    open fun updateLayoutWidth() {

        val context = context
        val container = itemContainer

        // The width is computed once and shared by all item views
        if (cachedWidth == -1) {
            val maxWidth = ItemViewUtils.dpToPx(250)
            val screenWidth = (ScreenInfo.size().width() * 0.75).toInt()
            val cardWidth = if (screenWidth <= maxWidth && !ItemViewUtils.isLargeScreen(context)) screenWidth else maxWidth
            cachedWidth = cardWidth
        }

        val itemWidth = cachedWidth
        // Without a container nothing is resized.
        if (container != null) {
            container.setLayoutParams(container.getLayoutParams()?.apply {
                width = itemWidth
            })
        }
    }

    companion object {
        /**
         * -1 means "not yet computed".
         */
        @JvmField
        var cachedWidth = -1
    }
}
