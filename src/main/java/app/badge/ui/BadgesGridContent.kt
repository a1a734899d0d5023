/*
 * Fills a lazy grid from a badges response: a full-width header row comes first, then each badge
 * collection gets an optional title row, one grid cell per badge, and a separator row between
 * collections. The three full-width rows all span three columns through BadgeSpanItem.
 */
package app.badge.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import app.ui.screens.BadgesViewModel
import app.util.ParcelUtils

class BadgesGridContent(
    private val response: UserBadgesResponse,
    private val viewModel: BadgesViewModel,
    private val onBadgeClick: (Any?) -> Unit,
    private val onEmptyStateCardClick: () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        grid.item(
            span = BadgeSpanItem(
                3, 0,
            ),
            content = HeaderLambda(
                response,
                viewModel,
                onBadgeClick,
                onEmptyStateCardClick,
                1
            ),
        )

        // Collections are laid out in response order, and an empty list leaves only the header.
        response.badgeCollections.forEach { collection ->
            collection.title?.let {
                grid.item(
                    span = BadgeSpanItem(3, 1),
                    content = BottomSheetLambda(collection, 1),
                )
            }

            val num = collection.badges.size
            // Badges are read by index when each cell composes, so the count must still match
            // collection.badges at that time.
            grid.items(count = num) { index ->
                val badge = collection.badges[index]
                BadgeGrid(badge, onBadgeClick, null, 4, null)
            }

            // Every collection except the last one is followed by a separator row
            if (response.badgeCollections.last() != collection) {
                grid.item(
                    span = BadgeSpanItem(3, 2),
                    content = { ParcelUtils.separator() },
                )
            }
        }
    }
}
