package app.postpurchase.reminder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.AddReminderFragment

/** The reminder prompt's button once a reminder was turned on and saved. */
@Composable
fun ReminderDoneButton(fragment: AddReminderFragment) {
    ReminderButton(stringResource(R.string.add_reminder_done)) { endReminderPrompt(fragment) }
}
