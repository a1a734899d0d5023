/*
 * Toggles an item's favorite state through the view model's repository, and only after that call
 * succeeds updates everything local. On success it flips the item's flag, records in settings that
 * favorites changed, tracks an analytics event for additions only, refreshes the item lists and
 * posts the new favorite state as a single event.
 */
package app.discover

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import com.app.tgtg.model.remote.item.response.BasicItem
import app.config.SettingsStore
import app.ui.event.SingleEvent

internal class FavoriteItemJob(
    private val viewModel: BrowseViewModel,
    private val item: BasicItem
) {
    suspend fun run() {
        val success = viewModel.itemRepository.changeFavorite(item, null).isSuccess
        if (!success) return

        // The flag is flipped after the remote call, so from here on item.favorite == true means
        // the item was just added.
        item.changeFavorite(!item.favorite)
        SettingsStore.appsettings.edit().putBoolean("hasFavoritesChanged", true).apply()

        if (item.favorite) {
            viewModel.eventTracking.trackEvent(
                AnalyticsScreen.ACTION_ADD_TO_FAVORITES,
                mapOf(
                    AnalyticsParam.SOURCE to "List",
                    AnalyticsParam.ITEM_TYPE to item.itemTypeForTrackingValue()
                )
            )
        }

        viewModel.itemsRefresher.refresh()
        viewModel.events.value = SingleEvent(item.favorite)
    }
}
