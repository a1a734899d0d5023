package app.badge.ui

import com.app.tgtg.model.remote.item.response.BasicItem

/** A bucket card's heart: hands the tapped item to [callback]. */
class CloseClickListener(val kind: Int, val callback: (Any?) -> Any?) : (BasicItem) -> Unit {
    override fun invoke(item: BasicItem) {
        callback(item)
    }
}
