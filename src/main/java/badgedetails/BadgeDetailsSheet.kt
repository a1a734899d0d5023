package badgedetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.BadgeUserStatus
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse

/** A badge's details over the badges screen. */
object BadgeDetailsSheet {

    /** The badge's name, status and the user's progress; Close (or leaving) calls onDismiss. */
    @Composable
    fun content(modifier: Modifier?, details: UserBadgeDetailsResponse, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.badge_close)) } },
            modifier = modifier ?: Modifier,
            title = { Text(stringResource(R.string.badge_name, details.badgeId)) },
            text = {
                Column(Modifier.padding(top = 8.dp)) {
                    Text(
                        stringResource(
                            if (details.userStatus == BadgeUserStatus.ACCOMPLISHED) R.string.badge_accomplished
                            else R.string.badge_in_progress
                        )
                    )
                    details.progress?.let {
                        Text(stringResource(R.string.badge_progress, it.currentProgress, it.maxProgress))
                    }
                }
            },
        )
    }
}
