package app.task

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import app.item.holder.ItemViewModel
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * Work posted to the main thread once an item has loaded. Kind 26: the manufacturer item has stayed
 * on screen, and its view is reported.
 */
class MainThreadTask(
    private val kind: Int,
    private val viewModel: ItemViewModel,
    private val item: ManufacturerItem,
) : Runnable {

    override fun run() {
        when (kind) {
            26 -> viewModel.trackEvent(
                AnalyticsScreen.SCREEN_MANUFACTURER_ITEM,
                mapOf(AnalyticsParam.ITEM_ID to item.information.itemId.value),
            )
        }
    }
}
