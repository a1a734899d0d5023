/*
 * Builds the pieces of the badge grid: the header and collection-title functions return item
 * bodies for a LazyGridItemScope, ready to hand to a lazy grid's item calls, and BadgeGrid draws
 * one badge's cell. The header flattens every collection's badges and counts those whose
 * userStatus is ACCOMPLISHED, so three accomplished badges out of ten across all collections fill
 * badge_progress with 3 and 10. A cell uses the same ACCOMPLISHED check to pick its colours. A tap
 * passes badge.id, not the badge itself, to onBadgeClick.
 */
package app.badge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.BadgesViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.badge.BadgeUserStatus
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse

/**
 * The badge grid's header (kind 1): the screen's title with the number of badges accomplished, and
 * the info button, which calls onEmptyStateCardClick.
 */
fun HeaderLambda(
    response: UserBadgesResponse,
    viewModel: BadgesViewModel,
    onBadgeClick: (Any?) -> Unit,
    onEmptyStateCardClick: () -> Unit,
    kind: Int,
): @Composable LazyGridItemScope.() -> Unit = {
    val badges = response.badgeCollections.flatMap { it.badges }
    val accomplished = badges.count { it.userStatus == BadgeUserStatus.ACCOMPLISHED }
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the title all the width the info button leaves free, so the button stays
        // at the row's end.
        Text(
            stringResource(R.string.badge_progress, accomplished, badges.size),
            Modifier.weight(1f),
            color = AppColors.textColor,
            style = AppTypography.titleStyle,
        )
        TextButton(onClick = onEmptyStateCardClick) { Text("i", color = AppColors.linkColor) }
    }
}

/** A collection's title row (kind 1) above its badges. */
fun BottomSheetLambda(collection: BadgeCollection, kind: Int): @Composable LazyGridItemScope.() -> Unit = {
    Text(
        collection.title ?: "",
        Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
        color = AppColors.headingColor,
        style = AppTypography.subtitleStyle,
    )
}

/** One badge's cell: its name, its status and the user's progress; a tap reports the badge's id. */
@Composable
fun BadgeGrid(badge: Badge, onBadgeClick: (Any?) -> Unit, modifier: Modifier?, defaults: Int, extra: Any?) {
    // Only ACCOMPLISHED counts here; any other status gets the plain card colours.
    val accomplished = badge.userStatus == BadgeUserStatus.ACCOMPLISHED
    // The first 4dp padding sits outside the rounded background and leaves a gap between cells.
    // The 8dp padding after clickable is inside the tap area, so the whole card responds. A null
    // modifier starts from a plain Modifier.
    Column(
        (modifier ?: Modifier).padding(4.dp)
            .background(if (accomplished) AppColors.primary else AppColors.cardBackground, RoundedCornerShape(12.dp))
            .clickable { onBadgeClick(badge.id) }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses light text on the primary-coloured card of an accomplished badge and normal text on
        // the plain card.
        val textColor = if (accomplished) AppColors.lightestBackground else AppColors.textColor
        Text(stringResource(R.string.badge_name, badge.id), color = textColor, style = AppTypography.captionStyle)
        // A badge with null progress shows its name only.
        badge.progress?.let {
            // Reuses the header's badge_progress string; progress of 2 out of 5 fills it with 2
            // and 5.
            Text(stringResource(R.string.badge_progress, it.currentProgress, it.maxProgress), color = textColor, style = AppTypography.smallStyle)
        }
    }
}
