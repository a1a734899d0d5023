/*
 * Shows and edits the user's push notification settings, daily reminder weekdays, calendar alerts
 * and newsletter opt-in, keeping each edit as a draft in PushSettingsViewModel until a save.
 * onCreate builds the binding by hand, loads the stored settings and newsletter choice into the
 * view model, binds the day selectors, and then either applies an opt-out deep link and saves at
 * once or fetches settings. onResume syncs every control with the system notification permission
 * and wires listeners that write into viewModel.pushSettings and recompute the save button. A save
 * first sends opt-in and opt-out analytics built from viewModel.pendingPushChanges, then calls
 * viewModel.saveSettings, whose result comes back through resultEvent.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import accountdetails.ScreenAction
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.descendants
import app.actions2.ActionHandler
import app.config.SettingsStore
import app.core.CalendarHelper
import app.core.ItemViewUtils
import repository.UserRepository
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.DailyReminder
import databinding.NotificationSettingsBinding
import databinding.ToolbarBinding
import app.ui.ConfirmDialogBuilder
import pushsettings.PushSettingsViewModel
import utils.hasAnyDay
import androidx.viewbinding.ViewBindings
import java.util.Calendar
import kotlin.text.toBooleanStrictOrNull

class NotificationSettingsActivity : BaseActivity(2) {
    /**
     * Registered in onCreate, which the Activity Result API requires before the activity starts;
     * showPermissionDialog must not run before that, or this lateinit property throws.
     */
    private  lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set to true whenever the permission flow starts, and to false when the system-settings
     * dialog is dismissed.
     */
    private var shouldCheckPermission = true
    /**
     * Built on first access through CalendarHelper, so no lookup happens unless something reads
     * it.
     */
    private   val alarmManager by lazy {CalendarHelper.getAlarmManager(this)}
    lateinit var binding: NotificationSettingsBinding
    /**
     * Scoped to this activity, so the draft settings, newsletter flag and pending changes survive
     * a configuration change.
     */
    val viewModel: PushSettingsViewModel by viewModels()
    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ScreenAction(this@NotificationSettingsActivity, 4).handleOnBackPressed()
            }
        }

    /**
     * The button is enabled when either the newsletter choice or the push settings differ from
     * what is stored. For example, with the newsletter unchanged and the draft's transactional
     * flag switched from true to false, the settings comparison differs and the button turns on.
     */
    fun updateSaveButton() {
        val newsletterUnchanged=viewModel.userRepository.currentUser().wantsNewsletter() == viewModel.wantsNewsletter
        binding.saveButton.isEnabled =
            !newsletterUnchanged || UserRepository.getStoredPushSettings() != viewModel.pushSettings
    }
    /**
     * Every day selector calls this on a tap. It reads all seven selectors, not only the tapped
     * one, so tapping Wednesday on while Monday and Friday are selected gives DailyReminder(true,
     * false, true, false, true, false, false). If pushSettings is null, the safe call skips the
     * write, but the analytics step and the UI updates still run.
     */
    private fun updateDailyReminderOption(enabled: Boolean) {
        clearDailyReminderSelection()
        // The selected days become the settings' daily reminder, which a save sends.
        viewModel.pushSettings?.dailyReminder = DailyReminder(
            binding.mondaySelector.isDaySelected,
            binding.tuesdaySelector.isDaySelected,
            binding.wednesdaySelector.isDaySelected,
            binding.thursdaySelector.isDaySelected,
            binding.fridaySelector.isDaySelected,
            binding.saturdaySelector.isDaySelected,
            binding.sundaySelector.isDaySelected,
        )
        // enabled is the new state of the tapped day, not whether any day remains selected.
        viewModel.onAttributeChanged(AnalyticsParam.DAILY_REMINDER,enabled)
         updateSaveButton()
        updateWeekDaysVisibility()
    }

    private fun showPermissionDialog() {
        shouldCheckPermission=true
        // If the system dialog is still available and the user hasn't permanently denied it → open it again
        if (Build.VERSION.SDK_INT >= 33) {
            // The flag defaults to false when absent, so a first tap goes to the system permission
            // request rather than the settings dialog.
            val appSettings: SharedPreferences = SettingsStore.appsettings
            val x = appSettings.getBoolean("notificationPermissionPermanentlyDenied", false)
            if (!x && !PushSettingsViewModel.areNotificationsEnabled(applicationContext)) {

                // The launcher callback in onCreate handles the result and tells the view model
                // only when permission is not granted.
                requestPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                return
            }

        }

        // Otherwise (permanently denied or API < 33) → offer the system settings
         ConfirmDialogBuilder(this).apply {
             headerImage = null
             setTitle(2132018636)
             setPositiveButtonText(2132018638)
             // The user leaves the app for the system screen; onResume re-reads the permission
             // when they return.
             positiveBtnAction = { openSystemNotificationSettings() }
             setNegativeButtonText(2132018637)
             // The tap already flipped the toggle without changing the permission, so this sets
             // the controls back to the real system state.
             negativeBtnAction = { updateNotificationPermissionState() }
             dismissListener = { shouldCheckPermission = false }
         }.show()

    }

    /**
     * Both branches use the same action and differ only in extras. Above API 25 the standard
     * EXTRA_APP_PACKAGE extra is used; otherwise the "app_package" and "app_uid" extras are used.
     * Called from the permission dialog's positive button and from the saved-state flag in
     * onCreate.
     */
    private fun openSystemNotificationSettings() {
        val intent = Intent()
       if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }
    /**
     * The save button passes true and the opt-out deep link passes false; the value is stored on
     * the view model before saveSettings runs.
     */
    private fun saveNotificationSettings(showDeleteNotificationsDialog:Boolean) {
               // When offline, this returns after the toast, before pendingPushChanges is cleared,
               // so the same changes are tracked on the next attempt.
               if (!ItemViewUtils.isOnline(applicationContext)) {
            Toast.makeText(this, 2132017979, Toast.LENGTH_SHORT).show()
            return
        }
        // Each entry pairs a type name with its new on/off state. The list is cleared after
        // tracking, so each change is reported once.
        val changes = viewModel.pendingPushChanges
        // Push events are sent only when the draft differs from the stored settings and system
        // notifications are allowed. The pending changes are cleared either way.
        if (UserRepository.getStoredPushSettings() != viewModel.pushSettings) {
            if (PushSettingsViewModel.areNotificationsEnabled(applicationContext)) {
                // Track the push types that were switched on
                if (changes.filter { it.second }.isNotEmpty()) {
                    // Rebuilds pendingDailyReminders from the selectors so that DAY_COUNT matches
                    // the days shown right now.
                    clearDailyReminderSelection()
                    val types = ArrayList<String>()
                    // Inside this branch the permission check above has passed, so "General" is
                    // added exactly when the user record does not yet want push notifications. For
                    // example, with changes [("X", true)] and wantsPushNotifications false, TYPE
                    // becomes ["General", "X"].
                    val enabled = PushSettingsViewModel.areNotificationsEnabled(applicationContext)
                    val wantsPushNotifications = viewModel.userRepository.currentUser().wantsPushNotifications()
                    if (enabled) {
                        if (enabled != wantsPushNotifications) {
                            types.add("General")
                        }
                        types.addAll(changes.filter { it.second }.map { it.first })
                    }
                    viewModel.trackEvent(
                        AnalyticsScreen.CORE_PUSH_OPTIN,
                        mapOf(
                            AnalyticsParam.ANSWER to "Opt_In",
                            AnalyticsParam.PLACEMENT to "Settings",
                            AnalyticsParam.TYPE to types,
                            AnalyticsParam.DAY_COUNT to viewModel.pendingDailyReminders.size
                        )
                    )
                }
                // Track the push types that were switched off
                if (changes.filter { !it.second }.isNotEmpty()) {
                    // For opt-out events, TYPE collects the names whose flag is false, and
                    // DAY_COUNT is always sent as 0.
                    val types = ArrayList<String>()
                    val enabled = PushSettingsViewModel.areNotificationsEnabled(applicationContext)
                    val wantsPushNotifications = viewModel.userRepository.currentUser().wantsPushNotifications()
                    if (!enabled) {
                        if (enabled != wantsPushNotifications) {
                            types.add("General")
                        }
                    } else {
                        types.addAll(changes.filter { !it.second }.map { it.first })
                    }
                    viewModel.trackEvent(
                        AnalyticsScreen.CORE_PUSH_OPTIN,
                        mapOf(
                            AnalyticsParam.ANSWER to "Opt_Out",
                            AnalyticsParam.PLACEMENT to "Settings",
                            AnalyticsParam.TYPE to types,
                            AnalyticsParam.DAY_COUNT to 0
                        )
                    )
                }
            }
        }
        changes.clear()
        // The flag is reset before the event is sent, so a second save does not report the same
        // newsletter change again.
        if (viewModel.newsletterChanged) {
            viewModel.newsletterChanged = false
            viewModel.trackEvent(
                AnalyticsScreen.CORE_EMAIL_OPTIN,
                mapOf(
                    AnalyticsParam.ANSWER to if (viewModel.wantsNewsletter) "Opt_In" else "Opt_Out",
                    AnalyticsParam.PLACEMENT to "Settings"
                )
            )
        }
        viewModel.showDeleteNotificationsDialog = showDeleteNotificationsDialog
         viewModel.saveSettings()
    }


    /**
     * The calendar toggle shows whether calendar permission is held, not the draft's
     * calendarAlerts value, so any refresh overwrites what the user tapped.
     */
    private fun updateWeekDaysText() {
         binding.calendarReminderToggle.setToggle(CalendarHelper.hasCalendarPermission(this))
    }

    /**
     * Sets the title, refreshes the view model's opt-in status and resyncs the calendar,
     * permission and newsletter controls. Any exception is caught and ignored, so a failure in one
     * step skips every step after it without notice.
     */
    private fun updateToolbarAndToggles() {
            try {

             (binding.toolbar.titleText as TextView).setText(2132018644)
                viewModel.updateOptInStatus(applicationContext)
                updateWeekDaysText()
                updateNotificationPermissionState()
                binding.newsletterToggle.setToggle(viewModel.wantsNewsletter)
            }catch (e: Exception){

            }

    }
    /**
     * Copies the draft into the views. A missing reminder or day shows as unselected, while a
     * missing push flag shows as on. It runs from onCreate, from each enabledState emission and
     * from refreshToggles.
     */
    private fun loadDailyReminders() {
        binding.mondaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.monday ?: false)
        binding.tuesdaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.tuesday ?: false)
        binding.wednesdaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.wednesday ?: false)
        binding.thursdaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.thursday ?: false)
        binding.fridaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.friday ?: false)
        binding.saturdaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.saturday ?: false)
        binding.sundaySelector.updateSelection(viewModel.pushSettings?.dailyReminder?.sunday ?: false)
         updateWeekDaysVisibility()
        binding.transactionalToggle.setToggle(viewModel.pushSettings?.transactional ?: true)
        binding.supplyAlertsToggle.setToggle(viewModel.pushSettings?.supplyAlerts ?: true)
        binding.announcementsToggle.setToggle(viewModel.pushSettings?.announcements ?: true)



    }

    /**
     * Builds the reminder summary from the selectors in on-screen order, so after the Sunday move,
     * Sunday comes first. Seven selected days show one fixed string; for example, two selected
     * days show their names joined as "A, B". INVISIBLE keeps the row's space in the layout when
     * notifications are off or no day is selected.
     */
    private fun updateWeekDaysVisibility() {
        val selectedDays = mutableListOf<String>()
        val selectors = binding.llWeekDays.descendants.filterIsInstance<DailyReminderSelectorView>()

        for (selector in selectors) {
            if(selector.isDaySelected){
                selectedDays.add(selector.dayName)
            }
        }
        if (selectedDays.hasAnyDay()) {
            if(selectedDays.size==7){
                binding.tvSelectedDays.text=getString(2132018612)
                binding.tvSelectedDays.contentDescription=getString(2132018647)+" "+getString(2132018648)
            }else{
                binding.tvSelectedDays.text = selectedDays.joinToString(", ")
                binding.tvSelectedDays.contentDescription=getString(2132018647)+" "+binding.tvSelectedDays.text
            }

            binding.tvSelectedDays.visibility = if (PushSettingsViewModel.areNotificationsEnabled(applicationContext)) View.VISIBLE else View.INVISIBLE
        } else {
            binding.tvSelectedDays.visibility =  View.INVISIBLE
        }
    }
    /**
     * The notification toggle mirrors the system permission. The three push toggles and all seven
     * day selectors can be used only while notifications are allowed, and the reminder texts drop
     * out of accessibility when they are not. The calendar and newsletter toggles are left alone.
     */
    private fun updateNotificationPermissionState(){
        val permissionGranted = PushSettingsViewModel.areNotificationsEnabled(applicationContext)
        binding.notificationToggle.setToggle(permissionGranted)
        val enabled =PushSettingsViewModel.areNotificationsEnabled(applicationContext)
        binding.transactionalToggle.setIsEnabled(enabled)
        binding.supplyAlertsToggle.setIsEnabled(enabled)
        binding.announcementsToggle.setIsEnabled(enabled)
        binding.mondaySelector.setIsEnabled(enabled)
        binding.tuesdaySelector.setIsEnabled(enabled)
        binding.wednesdaySelector.setIsEnabled(enabled)
        binding.thursdaySelector.setIsEnabled(enabled)
        binding.fridaySelector.setIsEnabled(enabled)
        binding.saturdaySelector.setIsEnabled(enabled)
        binding.sundaySelector.setIsEnabled(enabled)
        binding.tvDailyReminderTitle.importantForAccessibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvDailyReminderSubtitle.importantForAccessibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvSelectedDays.importantForAccessibility = if (enabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
    /**
     * Used by both the day taps and opt-in tracking, so DAY_COUNT equals the number of selected
     * days at that moment.
     */
    private fun clearDailyReminderSelection() {
        // Rebuild the tracking names of the selected days
        viewModel.pendingDailyReminders.clear()
        // descendants walks the whole subtree of llWeekDays in layout order, so nested selectors
        // are found as well.
        binding.llWeekDays.descendants.filterIsInstance<DailyReminderSelectorView>().forEach {
            if(it.isDaySelected){
                viewModel.pendingDailyReminders.add(it.trackingName)
            }


        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then passed to setContentView below as the root view.
        val view = layoutInflater.inflate(2131558781, null, false)
        // Each view the layout must contain; a missing one stops with its resource name
        fun requireView(id: Int): View =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each cast throws ClassCastException if the layout holds a different view type under that
        // id.
        val supplyAlertsToggle = requireView(2131361947) as NotificationToggleView
        val saveButton = requireView(2131362047) as Button
        val calendarReminderSeparator = requireView(2131362095)
        val calendarReminderToggle = requireView(2131362094) as NotificationToggleView
        // This view and the two checked after the Friday selector are only required to exist; they
        // are not kept in the binding.
        requireView(2131362509)
        val announcementsToggle = requireView(2131362531) as NotificationToggleView
        val fridaySelector = requireView(2131362640) as DailyReminderSelectorView
        requireView(2131362957)
        requireView(2131362965)
        val llPushNotificationsToggles = requireView(2131362971) as LinearLayout
        val llWeekDays = requireView(2131362976) as LinearLayout
        val mondaySelector = requireView(2131363094) as DailyReminderSelectorView
        val newsletterToggle = requireView(2131363161) as NotificationToggleView
        val notificationToggle = requireView(2131363176) as NotificationToggleView
        val saturdaySelector = requireView(2131363399) as DailyReminderSelectorView
        val sundaySelector = requireView(2131363594) as DailyReminderSelectorView
        val thursdaySelector = requireView(2131363707) as DailyReminderSelectorView
        // The toolbar's include is bound through its own ToolbarBinding, which gives titleText and
        // closeButton.
        val toolbar = ToolbarBinding.bind(requireView(2131363740))
        val transactionalToggle = requireView(2131363763) as NotificationToggleView
        val tuesdaySelector = requireView(2131363781) as DailyReminderSelectorView
        val tvDailyReminderTitle = requireView(2131363815) as TextView
        val tvDailyReminderSubtitle = requireView(2131363816) as TextView
        val tvSelectedDays = requireView(2131363819) as TextView
        val wednesdaySelector = requireView(2131364003) as DailyReminderSelectorView
        val rootView = view as ConstraintLayout
        // Arguments go by position. Swapping two views of the same type still compiles but points
        // binding fields at the wrong views.
        binding = NotificationSettingsBinding(
            rootView,
            supplyAlertsToggle,
            saveButton,
            calendarReminderSeparator,
            calendarReminderToggle,
            announcementsToggle,
            fridaySelector,
            llPushNotificationsToggles,
            llWeekDays,
            mondaySelector,
            newsletterToggle,
            notificationToggle,
            saturdaySelector,
            sundaySelector,
            thursdaySelector,
            toolbar,
            transactionalToggle,
            tuesdaySelector,
            tvDailyReminderTitle,
            tvDailyReminderSubtitle,
            tvSelectedDays,
            wednesdaySelector
        )
        setContentView(rootView)
        ItemViewUtils.setStatusBar(window, this, 2131100522, true)
        // The callback is enabled from the start: back runs ScreenAction 4, which asks to keep or
        // discard unsaved changes, else finishes this screen. It is removed in onDestroy.
        onBackPressedDispatcher.addCallback(backCallback)
        // The draft must be loaded before the selectors are bound and loadDailyReminders runs,
        // since both read pushSettings.
        viewModel.wantsNewsletter = viewModel.userRepository.currentUser().wantsNewsletter()
        viewModel.pushSettings = UserRepository.getStoredPushSettings()
        // Observe loading state
        viewModel.loadingState.observe(this) {
        }

        // Observe content state
        viewModel.enabledState.observe(this) {
            loadDailyReminders()
        }
        // The save button is recomputed first because, after a save, the stored settings may now
        // equal the draft. The result is then handed to ActionHandler with code 10.
        viewModel.resultEvent.observe(this) {
            updateSaveButton()
            ActionHandler(10, this, viewModel)(it)
        }

        binding.notificationToggle.visibility = View.VISIBLE
        // The calendar toggle and its separator appear only when calendar alerts are enabled.
        binding.calendarReminderToggle.visibility = if (viewModel.experimentManager.isCalendarAlertsEnabled()) View.VISIBLE else View.GONE
        binding.calendarReminderSeparator.visibility = if (viewModel.experimentManager.isCalendarAlertsEnabled()) View.VISIBLE else View.GONE
        binding.llPushNotificationsToggles.visibility = View.VISIBLE
        // The initial state may be null when the draft has no reminder; every tap then goes
        // through updateDailyReminderOption.
        binding.mondaySelector.bind(viewModel.pushSettings?.dailyReminder?.monday) {
            updateDailyReminderOption(it)
        }
        binding.tuesdaySelector.bind(viewModel.pushSettings?.dailyReminder?.tuesday) {
            updateDailyReminderOption(it)
        }
        binding.wednesdaySelector.bind(viewModel.pushSettings?.dailyReminder?.wednesday) {
            updateDailyReminderOption(it)
        }
        binding.thursdaySelector.bind(viewModel.pushSettings?.dailyReminder?.thursday) {
            updateDailyReminderOption(it)
        }
        binding.fridaySelector.bind(viewModel.pushSettings?.dailyReminder?.friday) {
            updateDailyReminderOption(it)
        }
        binding.saturdaySelector.bind(viewModel.pushSettings?.dailyReminder?.saturday) {
            updateDailyReminderOption(it)
        }
        binding.sundaySelector.bind(viewModel.pushSettings?.dailyReminder?.sunday) {
            updateDailyReminderOption(it)
        }
        // This runs before loadDailyReminders and any summary update, so the order Mon…Sun becomes
        // Sun, Mon…Sat everywhere on this screen.
        if(Calendar.getInstance().firstDayOfWeek == Calendar.SUNDAY){
            val parent = binding.llWeekDays
            val v = parent.children.last() // the last day moves to the front
            parent.removeView(v)
            parent.addView(v,0)
        }
        loadDailyReminders()
        setupScreen()

        // Permission launcher for POST_NOTIFICATIONS
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result[Manifest.permission.POST_NOTIFICATIONS] != true) {
                viewModel.setSystemPermissionDenied(true)
            }
        }
        // An opt-out link applies its reminder days right away and saves
        val params = viewModel.getDeeplinkParameters()
        // Strict parsing accepts only "true" or "false", so "TRUE" or "1" gives null and the
        // screen takes the fetch path instead.
        if ((params?.get("optOut") as? String)?.toBooleanStrictOrNull() == true) {
            // The permission flow opens only when the system permission matches the user's stored
            // wish. It is posted 500 ms later on the main looper, after onCreate has finished
            // setting up the screen.
            if (PushSettingsViewModel.areNotificationsEnabled(applicationContext) == viewModel.userRepository.currentUser().wantsPushNotifications()) {
                Handler(Looper.getMainLooper()).postDelayed({ showPermissionDialog() }, 500L)
            }
            viewModel.pushSettings?.calendarAlerts = CalendarHelper.hasCalendarPermission(this)
            // A "true" or "false" parameter overrides the day; an absent or unparsable one keeps
            // the current value. For example, reminderMonday="false" turns a stored true into
            // false, while a missing reminderTuesday keeps Tuesday as it was. With no
            // dailyReminder, the safe calls skip every assignment.
            viewModel.pushSettings?.dailyReminder?.monday =
                (viewModel.getDeeplinkParameters()?.get("reminderMonday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.monday ?: false
            viewModel.pushSettings?.dailyReminder?.tuesday =
                (viewModel.getDeeplinkParameters()?.get("reminderTuesday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.tuesday ?: false
            viewModel.pushSettings?.dailyReminder?.wednesday =
                (viewModel.getDeeplinkParameters()?.get("reminderWednesday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.wednesday ?: false
            viewModel.pushSettings?.dailyReminder?.thursday =
                (viewModel.getDeeplinkParameters()?.get("reminderThursday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.thursday ?: false
            viewModel.pushSettings?.dailyReminder?.friday =
                (viewModel.getDeeplinkParameters()?.get("reminderFriday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.friday ?: false
            viewModel.pushSettings?.dailyReminder?.saturday =
                (viewModel.getDeeplinkParameters()?.get("reminderSaturday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.saturday ?: false
            viewModel.pushSettings?.dailyReminder?.sunday =
                (viewModel.getDeeplinkParameters()?.get("reminderSunday") as? String)?.toBooleanStrictOrNull()
                    ?: viewModel.pushSettings?.dailyReminder?.sunday ?: false
            // The button is forced on because this path saves straight away, without the
            // delete-notifications dialog.
            binding.saveButton.isEnabled = true
            saveNotificationSettings(false)
        } else {
            viewModel.fetchSettings()
        }
        // The flag is removed before acting on it, so a recreated activity does not open the
        // system settings a second time.
        val openSystemSettings = viewModel.savedStateHandle.get<Boolean>("openSystemSettings")
        if (openSystemSettings == true) {
            viewModel.savedStateHandle.remove<Boolean>("openSystemSettings")
            openSystemNotificationSettings()
        }
        // Sent on every onCreate, including recreation after a configuration change.
        viewModel.trackEvent(AnalyticsScreen.SCREEN_NOTIFICATION_SETTINGS, null)
     }

    /** A save went through: the screen says so. */
    fun showSavedConfirmation() {
        Toast.makeText(this, R.string.notification_settings_saved, Toast.LENGTH_SHORT).show()
    }

    /** The toggles and days show the settings as they now stand. */
    fun refreshToggles() {
        // Views are filled from the draft first; the permission gating then decides which of them
        // can be used.
        loadDailyReminders()
        updateToolbarAndToggles()
    }

    override fun onDestroy() {
        // Detaches the back callback so the dispatcher no longer holds this activity.
        backCallback.remove()
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every return, for example from the system settings, so the controls reflect a
        // permission changed outside the app.
        updateToolbarAndToggles()
        updateWeekDaysVisibility()
        binding.apply {
            (toolbar.closeButton as ImageButton).setOnClickListener {
                finish() }
            // Newsletter changes go through ActionHandler with code 9 and the binding, rather than
            // writing the draft here.
            newsletterToggle.setListener { isChecked ->
                ActionHandler(9, this@NotificationSettingsActivity, binding)(isChecked)
            }
            // Writes the draft only; the next refresh resets this toggle's display to the calendar
            // permission.
            calendarReminderToggle.setListener {
                viewModel.pushSettings?.calendarAlerts = it
                updateSaveButton()
            }

            // isChecked is ignored: any tap starts the permission flow, and
            // updateNotificationPermissionState later sets the toggle back to the real permission.
            notificationToggle.setListener { isChecked ->
                showPermissionDialog()
            }
            announcementsToggle.setListener {
                viewModel.pushSettings?.announcements = it
                updateSaveButton()
            }
            transactionalToggle.setListener {
                viewModel.pushSettings?.transactional = it
                updateSaveButton()
            }



            supplyAlertsToggle.setListener {
                viewModel.pushSettings?.supplyAlerts = it
                updateSaveButton()
            }
            // Saving from the button passes true, which is stored on the view model for the
            // delete-notifications dialog.
            saveButton.setOnClickListener {
    saveNotificationSettings(true)       }

        }
    }

}
