package app.actions2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * A part of the store screen that shows the store it is bound to: bindStore keeps the store and
 * draws it.
 */
abstract class StoreViewBase(context: Context, defStyleAttr: Int) :
    LinearLayout(context, null as AttributeSet?, defStyleAttr) {

    var store: StoreInformation? = null

    open fun bindStore(store: StoreInformation) {
        this.store = store
    }
}
