package app.postpurchase.reminder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.SettingsStore
import app.ui.theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.AddReminderFragment

/** The reminder prompt's button while nothing was turned on: the prompt is passed by. */
@Composable
fun ReminderContinueButton(fragment: AddReminderFragment) {
    ReminderButton(stringResource(R.string.add_reminder_continue)) { endReminderPrompt(fragment) }
}

/**
 * The reminder prompt is answered: it is not offered again (PostPurchaseActivity reads
 * shouldShowReminderPrompt), and the flow moves on.
 */
internal fun endReminderPrompt(fragment: AddReminderFragment) {
    SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).apply()
    fragment.postPurchaseViewModel().finish(false)
}

@Composable
internal fun ReminderButton(label: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
    ) { Text(label) }
}
