package app.screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/**
 * A dialog button's action on the permission dialogs; action 7 opens the app's page in the system
 * settings, where the user grants the permission.
 */
class PermissionSettingsAction(
    private val activity: FragmentActivity,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            7 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            )
            else -> throw AssertionError(action)
        }
    }
}
