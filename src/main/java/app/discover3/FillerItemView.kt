/*
 * Placeholder cell that inflates its layout, takes card_content as its container and sizes it at
 * construction.
 */
package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.app.tgtg.R

class FillerItemView(context: Context) :
    DiscoverItemView(context, null as AttributeSet?, 0) {
    init {
        inflate(context, R.layout.layout_discover_item_filler, this)
        itemContainer = findViewById<View>(R.id.card_content)
        // Must follow the container lookup, or no width is applied.
        updateLayoutWidth()
    }
}
