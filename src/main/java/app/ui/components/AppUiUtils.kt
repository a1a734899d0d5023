package app.ui.components

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.badge.ui.BadgesGridContent
import app.ui.screens.BadgesViewModel
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse

/** Screen pieces that several screens draw. */
object AppUiUtils {

    /**
     * The badges in a grid of three columns (BadgesGridContent): a tap on a badge reports its id to
     * onBadgeClick; the header's info button calls onInfoClick.
     */
    @Composable
    fun badgesList(
        modifier: Modifier?,
        response: UserBadgesResponse,
        viewModel: BadgesViewModel,
        onBadgeClick: (Int) -> Unit,
        onInfoClick: () -> Unit,
    ) {
        val content = BadgesGridContent(response, viewModel, { onBadgeClick(it as Int) }, onInfoClick)
        LazyVerticalGrid(GridCells.Fixed(3), modifier ?: Modifier) { content(this) }
    }
}
