package app.orderview.detail

import android.content.Intent
import android.provider.Settings
import androidx.core.view.isVisible
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/**
 * The order screen's prompt to turn the app's notifications on, in its banner: shown while they
 * are off; a tap opens the app's notification settings.
 */
class NotificationSettingsView(private val activity: CharityOrderActivity) {
    fun setupView(notificationsEnabled: Boolean) {
        val banner = activity.binding.bannerView
        banner.isVisible = !notificationsEnabled
        if (!notificationsEnabled) {
            banner.setText(R.string.charity_order_notifications_off)
            banner.setOnClickListener {
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName),
                )
            }
        }
    }
}
