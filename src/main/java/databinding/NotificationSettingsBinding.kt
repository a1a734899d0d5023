/*
 * Gathers the views of one layout into a ViewBinding: the constructor takes each view already
 * found and stores it, and getRoot returns rootView. toolbar is a nested binding rather than a
 * view. Callers must pass the views in exactly this parameter order, because many neighbouring
 * parameters share a type, such as the toggles and the day selectors, and a swapped pair would
 * still compile.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView

/**
 * View binding of layout notification_settings, in the order NotificationSettingsActivity builds it
 * from the views it looks up (written by hand: the generated bindings take the layout's order).
 */
class NotificationSettingsBinding(
    val rootView: ConstraintLayout,
    val supplyAlertsToggle: NotificationToggleView,
    val saveButton: Button,
    val calendarReminderSeparator: View,
    val calendarReminderToggle: NotificationToggleView,
    val announcementsToggle: NotificationToggleView,
    val fridaySelector: DailyReminderSelectorView,
    val llPushNotificationsToggles: LinearLayout,
    val llWeekDays: LinearLayout,
    val mondaySelector: DailyReminderSelectorView,
    val newsletterToggle: NotificationToggleView,
    val notificationToggle: NotificationToggleView,
    val saturdaySelector: DailyReminderSelectorView,
    val sundaySelector: DailyReminderSelectorView,
    val thursdaySelector: DailyReminderSelectorView,
    val toolbar: ToolbarBinding,
    val transactionalToggle: NotificationToggleView,
    val tuesdaySelector: DailyReminderSelectorView,
    val tvDailyReminderTitle: TextView,
    val tvDailyReminderSubtitle: TextView,
    val tvSelectedDays: TextView,
    val wednesdaySelector: DailyReminderSelectorView,
) : ViewBinding {

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's own
     * class without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
