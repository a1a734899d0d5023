package nearby

import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * What a nearby stores' card passes on to its module; kind 0: a heart tap, to the module's
 * onFavoriteClick.
 */
class ImpressionFunction(
    private val view: NearByStoresModuleViewExp,
    private val kind: Int
) : (BasicItem) -> Unit {

    override fun invoke(item: BasicItem) {
        when (kind) {
            0 -> view.onFavoriteClick?.invoke(item)
        }
    }
}
