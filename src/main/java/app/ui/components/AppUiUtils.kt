package app.ui.components

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.core.DateFormatUtils
import app.ui.theme.AppColors
import kotlinx.coroutines.delay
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

    /** The time left until the instant times, e.g. "01:04:05", counting down each second. */
    @Composable
    fun showTimeLeft(times: String?) {
        val left by produceState(DateFormatUtils.millisUntil(times), times) {
            while (value > 0) {
                delay(1000)
                value = DateFormatUtils.millisUntil(times)
            }
        }
        TimeText(DateFormatUtils.formatTimeRemaining(left))
    }

    /** A card's pickup time line. */
    @Composable
    fun TimeText(time: String) {
        Text(time, color = AppColors.textSecondaryColor, fontSize = 14.sp, maxLines = 1)
    }
}
