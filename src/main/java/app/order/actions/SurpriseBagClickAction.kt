/*
 * Handles callbacks from SurpriseBagOrderActivity as one function object whose actionId picks the
 * branch and fixes the expected type of arg: a ResultEvent, a Boolean, an Int or, for any other
 * id, a URL string. The branches reload the order, ask for notification or calendar permission,
 * show a calendar-sync confirmation dialog, start a rating prompt or open an allergens page. An
 * arg of the wrong type fails its cast with a ClassCastException.
 */
package app.order.actions

import android.os.Build
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.config.SettingsStore
import app.core.CalendarHelper
import app.core.ItemViewUtils
import app.core.ResultEvent
import app.navigation.Navigator
import app.ui.ConfirmDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch

class SurpriseBagClickAction(private val activity: SurpriseBagOrderActivity, private val actionId: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (actionId) {
            0 -> {
            val result = arg as ResultEvent
            // Only result code 11 triggers a reload; other codes do nothing.
            if (result.code == 11) {
                activity.lifecycleScope.launch { SurpriseBagReloadJob(activity).run() }
            }
                Unit
        }
            1 -> {
                // The Boolean itself is unused; the cast only checks the type.
                arg as Boolean
                // Notification permission is requested only on API 33 and above, when the stored
                // permanently-denied flag is false and notifications are off. For example, on API
                // 34 with notifications disabled the launcher runs and no dialog appears, while on
                // API 32 the dialog shows at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val settingsStore = SettingsStore.appsettings
                    val permanentlyDenied = settingsStore.getBoolean("notificationPermissionPermanentlyDenied", false)
                    if (!permanentlyDenied && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                        val launcher = activity.requestPermissionLauncher
                        launcher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                        return
                    }
                }
                ConfirmDialogBuilder(activity).apply {
                    setCustomView(null)
                    setTitle(R.string.confirm_calendar_sync_dialog_title)
                    setMessage(R.string.confirm_calendar_sync_dialog_msg)
                    // The positive, negative and dismiss paths map to SurpriseBagOrderAction ids
                    // 8, 9 and 10.
                    setPositiveAction(SurpriseBagOrderAction(activity, 8))
                    setPositiveText(R.string.confirm_calendar_sync_dialog_yes)
                    setNegativeAction(SurpriseBagOrderAction(activity, 9))
                    setCancelable(false)
                    setDismissListener(SurpriseBagOrderAction(activity, 10))
                }.show()
                Unit
            }
            2 -> {
                arg as Boolean
                val calendarLauncher = activity.requestPermissionLauncher
                // Calendar permission results are handed to SurpriseBagOrderAction id 11.
                CalendarHelper.requestCalendarPermission(activity, calendarLauncher, SurpriseBagOrderAction(activity, 11))
                Unit
            }
            3 -> {
                val ratingValue = arg as Int
                activity.lifecycleScope.launch { RatingPromptCoroutine(activity, ratingValue)() }
                Unit
            }
            else -> {
                val url = arg as String
                // Both checks must pass; an offline device or a malformed URL shows the
                // network-error toast instead.
                if (ItemViewUtils.isOnline(activity) && URLUtil.isValidUrl(url)) {
                    Navigator.openWebPage(
                        activity,
                        "allergensCustomUrl",
                        url,
                        R.string.title_allergens,
                        true
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_page_network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Unit
            }
        }
    }
}
