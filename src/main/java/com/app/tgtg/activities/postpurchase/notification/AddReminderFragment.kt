package com.app.tgtg.activities.postpurchase.notification

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.screens.ScreenContent
import kotlinx.coroutines.launch
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.PushOptInSync
import app.config.SettingsStore
import app.postpurchase.reminder.ReminderToggles
import g6.BaseFragment
import config.ConfigProvider
import results.TabConfigurator
import ui.StatusBarStyler

/**
 * Fragment for 'Add notification reminder' screen.
 *
 * @property reminderViewModel Shared ViewModel for notification settings
 * @property viewModel Activity-scoped shared ViewModel
 */
class AddReminderFragment : BaseFragment() {
    /**
     * Scoped to the activity, so fragments of the same activity share this
     * NotificationSettingsViewModel instance.
     */
    val reminderViewModel: NotificationSettingsViewModel by viewModels(ownerProducer = { requireActivity() })

    private val viewModel: ConfigProvider by activityViewModels()

    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /** The reminder screen's view model, as its content (ScreenContent 18) reads it. */
    fun viewModel(): NotificationSettingsViewModel = reminderViewModel

    /** The post-purchase flow, which the prompt's buttons move on. */
    fun postPurchaseViewModel(): ConfigProvider = viewModel

    /** Asks for both calendar permissions at once (CalendarHelper needs both). */
    private var calendarPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    fun requestNotificationPermission() {
        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun requestCalendarPermission() {
        calendarPermissionLauncher?.launch(ReminderToggles.CALENDAR_PERMISSIONS)
    }

    /**
     * A permission was given or refused: the prompt reads both again and brings the user's push
     * opt-in in line (as on resume).
     */
    fun onPermissionsChanged() {
        val context = requireActivity().applicationContext
        reminderViewModel.refreshPermissions(context)
        reminderViewModel.viewModelScope.launch { PushOptInSync(context, reminderViewModel).sync() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before the fragment is started, as registerForActivityResult
        // requires.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), TabConfigurator(this, 11))
        calendarPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.any { !it } && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
                SettingsStore.appsettings.edit().putBoolean("calendarPermissionPermanentlyDenied", true).apply()
            }
            onPermissionsChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The status bar style is set again every time the view is created, before the Compose
        // content is built.
        StatusBarStyler.setLightStatusBar(requireActivity().window, isLightStatusMode = false)

        return ComposeView(requireContext()).apply {
            setContent(content = ScreenContent(this@AddReminderFragment, 18) as @Composable () -> Unit)
        }
    }

    /**
     * Lifecycle callback that refreshes notification permission state and re-syncs push opt-in when the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, so permission state is refreshed each time
        // and not only on first display.
        val viewModel = reminderViewModel
        val context = requireActivity().applicationContext
        viewModel.refreshPermissions(context)

        // Launched in the view model's scope, so the sync is not cancelled with this fragment but
        // only when the activity-scoped view model is cleared.
        viewModel.viewModelScope.launch { PushOptInSync(context, viewModel).sync() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
