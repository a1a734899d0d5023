/*
 * Called with an item as its one argument; for kind 1 it sends the read-more action and the item's
 * id to the view model's tracking manager.
 */
package app.itemview.callbacks

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Reports what the user does on the item screen; kind 1: the description was unfolded.
 */
class TrackEventListener(
    private val activity: ItemViewActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any kind other than 1 tracks nothing.
        when (kind) {
            1 -> {
                // A null argument returns early, so nothing is tracked.
                val item = p1 as BasicItem? ?: return
                activity.viewModel.eventTrackingManager.track(
                    AnalyticsScreen.ACTION_ITEM_DESCRIPTION_READ_MORE,
                    AnalyticsParam.ITEM_ID,
                    item.information.itemId.value,
                )
            }
        }
    }
}
