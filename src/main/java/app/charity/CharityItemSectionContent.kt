/*
 * Picks one of two badge composables for a charity item by an integer kind, passing the same
 * modifier, item and click callback to either one.
 */
package app.charity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.item.response.CharityItem
import app.badge.ui.BadgeTabBar
import app.badge.ui.BadgeBanner

@Composable
fun CharityItemSectionContent(
    kind: Int,
    modifier: Modifier,
    item: CharityItem,
    onAddressClick: (Any) -> Unit
) {
    // Only kind 0 selects BadgeTabBar, which gets the callback as navigateToItem; every other
    // value, including negatives, selects BadgeBanner.
    when (kind) {
        0 -> {
            BadgeTabBar(
                modifier = modifier,
                item = item,
                navigateToItem = onAddressClick
            )
        }
        else -> {
            BadgeBanner(
                modifier = modifier,
                item = item,
                onAddressClick = onAddressClick
            )
        }
    }
}
