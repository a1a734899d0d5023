package itemmodules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A module of the item screen: a block that shows one part of the item it is given.
 */
open class BaseModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The item shown, once the screen has one. */
    var item: BasicItem? = null
}
