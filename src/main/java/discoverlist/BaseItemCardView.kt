package discoverlist

import android.content.Context
import android.widget.FrameLayout

/** Base of the item cards of the discover lists; a card's favourite button runs [favoriteOnClickLister]. */
open class BaseItemCardView(context: Context) : FrameLayout(context) {
    var favoriteOnClickLister: (() -> Unit)? = null
}
