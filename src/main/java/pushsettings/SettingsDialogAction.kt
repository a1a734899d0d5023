package pushsettings

import app.core.ItemViewUtils
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity

/**
 * The two buttons of the notification settings' "discard changes?" dialog (ScreenAction kind 4):
 * kind 5 keeps editing (the dialog closes, the screen stays), kind 6 discards the changes and
 * closes the screen.
 */
class SettingsDialogAction(
    private val activity: NotificationSettingsActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            5 -> Unit
            else -> ItemViewUtils.finishScreen(activity, animate = true)
        }
    }
}
