package app.postpurchase.reminder

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.app.tgtg.activities.postpurchase.notification.AddReminderFragment

/**
 * A switch of the reminder prompt: kind 0 push notifications, kind 1 calendar reminders. Turned on,
 * it asks for the permission (push notifications below API 33 have none to ask: the system's
 * notification settings open); turned off, the system settings open, where a permission is taken
 * back.
 */
class ReminderToggles(private val fragment: AddReminderFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val context = fragment.requireContext()
        when (kind) {
            0 -> if (checked && Build.VERSION.SDK_INT >= 33) {
                fragment.requestNotificationPermission()
            } else {
                fragment.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                )
            }
            else -> if (checked) {
                fragment.requestCalendarPermission()
            } else {
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
                )
            }
        }
    }

    companion object {
        val CALENDAR_PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }
}
