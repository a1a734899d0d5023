package app.discover2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail

/**
 * The banner above the feed for a badge: an achieved badge with the number of badges won since
 * the last one shown, or a badge in progress with its progress.
 */
@Composable
fun BadgeBanner(badge: UserBadgeBannerDetail) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF3E0))
            .padding(12.dp),
    ) {
        val progress = badge.progress
        if (progress == null) {
            Text(text = stringResource(R.string.discover_badge_achieved), color = Color(0xFF212121))
            badge.totalBadges?.let { Text(text = stringResource(R.string.discover_badge_count, it), color = Color(0xFF212121)) }
        } else {
            Text(text = stringResource(R.string.discover_badge_progress, progress.currentProgress), color = Color(0xFF212121))
        }
    }
}
