package results

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.config.SettingsStore
import com.app.tgtg.activities.postpurchase.notification.AddReminderFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment

/**
 * A permission request's answer, by kind. Kind 11: the reminder prompt's notification permission
 * (AddReminderFragment). A refusal the system will not ask again is kept
 * (notificationPermissionPermanentlyDenied), so that the prompt is not offered again; either way
 * the prompt reads the permissions again. Kind 12: the notification explanation's (step 0) permission,
 * a refusal for good kept the same way; either way the flow moves on.
 */
class TabConfigurator(
    private val fragment: Fragment,
    private val kind: Int,
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        when (kind) {
            11 -> {
                val reminder = fragment as AddReminderFragment
                if (!result && !reminder.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
                }
                reminder.onPermissionsChanged()
            }
            12 -> {
                val explanation = fragment as NotificationExplanationFragment
                if (!result && !explanation.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
                }
                explanation.viewModel.value.completeNotificationStep(result)
            }
        }
    }
}
