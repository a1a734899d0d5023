/*
 * Runs the steps shown after a purchase. It reads each step from the shared ConfigProvider view
 * model, then either opens a prompt destination in the navigation graph or asks the view model for
 * the next step. onCreate sets the layout and picks the graph's start destination from saved
 * state, and only then starts collecting, so navController is set before any step can navigate.
 * Collection runs while the activity is at least STARTED, and steps are matched by ordinal. The
 * last step ends the flow with a manufacturer screen or a completion dialog. The email fragments
 * get this same view model instance through activityViewModels.
 */
package com.app.tgtg.activities.postpurchase

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.AlertDialogBuilder
import app.core.BrowseTab
import app.core.CalendarHelper
import app.core.ItemViewUtils
import app.core.NavigationTarget
import app.navigation.Navigator
import config.ConfigProvider
import app.postpurchase.TrackEventListener
import app.config.SettingsStore
import base.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PostPurchaseActivity : BaseActivity(22) {
    /**
     * The view model is scoped to this activity, so fragments that call
     * activityViewModels<ConfigProvider>() get this instance, and it outlives configuration
     * changes.
     */
    private val viewModel: ConfigProvider by viewModels<ConfigProvider>()
    /**
     * Assigned in onCreate from the NavHostFragment. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why collectState is called last there.
     */
    private lateinit var navController: NavController

    /**
     * onCreate passes this, so snackBarActivity and this are the same object. The coroutine runs
     * in lifecycleScope and is cancelled when the activity is destroyed.
     */
    private fun collectState(snackBarActivity: PostPurchaseActivity) {
        snackBarActivity.lifecycleScope.launch {
            // The flow is collected from STARTED onward, so it is cancelled while the activity is
            // stopped and collected again when it starts.
            snackBarActivity.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // collectLatest cancels the handling of a step if a newer step is emitted before
                // that handling finishes.
                viewModel.navigationStateFlow.collectLatest { state: TrackEventListener ->
                    // Each step either opens its prompt screen or moves the flow on to the next step.
                    when(state.ordinal) {
                        // For example, on API 33 with notifications off and no permanently-denied
                        // flag, the prompt opens. On API 32 needsNotificationPrompt is false, so
                        // the step is skipped.
                        0 -> if (snackBarActivity.needsNotificationPrompt()) {
                            navigateToDestination(snackBarActivity, 2131363731)
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        1 -> if (snackBarActivity.needsPhoneNumberPrompt()) {
                            navigateToDestination(snackBarActivity, 2131363732)
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        // Uses the same check as step 1 but also needs the step's enabled flag.
                        // With enabled false, the step is passed over even when the check holds.
                        2 -> if (snackBarActivity.needsPhoneNumberPrompt() && state.enabled) {
                            navigateToDestination(snackBarActivity, 2131363733)
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        // Steps 3 to 5 are shown only when the user's email passes
                        // ItemViewUtils.isValid (it is still missing).
                        3 -> if (ItemViewUtils.isValid(snackBarActivity.viewModel.user.email) && state.enabled) {
                            navigateToDestination(snackBarActivity, 2131363730)
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        4 -> if (ItemViewUtils.isValid(snackBarActivity.viewModel.user.email)) {
                            navigateToDestination(snackBarActivity, 2131363729)
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        5 -> if (ItemViewUtils.isValid(snackBarActivity.viewModel.user.email)) {
                            navigateToDestination(snackBarActivity, 2131363724)
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        // The reminder setting defaults to true when unset. The same destination
                        // opens either for a pending notification prompt or, on API 33 and up, for
                        // a missing calendar permission that was not marked permanently denied.
                        // Otherwise the step is skipped.
                        6 -> if (SettingsStore.appsettings.getBoolean("shouldShowReminderPrompt", true)) {
                            if (snackBarActivity.needsNotificationPrompt()) {
                                navigateToDestination(snackBarActivity, 2131363726)
                            } else if (Build.VERSION.SDK_INT >= 33 && !CalendarHelper.hasCalendarPermission(snackBarActivity)) {
                                if (!SettingsStore.appsettings.getBoolean(
                                        "calendarPermissionPermanentlyDenied",
                                        false,
                                    )
                                ) {
                                    navigateToDestination(snackBarActivity, 2131363726)
                                } else {
                                    snackBarActivity.viewModel.navigateNext(false)
                                }
                            } else {
                                snackBarActivity.viewModel.navigateNext(false)
                            }
                        } else {
                            snackBarActivity.viewModel.navigateNext(false)
                        }
                        7 -> {
                            if (snackBarActivity.needsPhoneNumberPrompt()) {
                                navigateToDestination(snackBarActivity, 2131363725)
                            } else {
                                snackBarActivity.viewModel.navigateNext(false)
                            }
                        }
                        // The last step never calls navigateNext; it leaves the flow. With a
                        // manufacturer, that manufacturer's item screen opens by class name,
                        // tagged with "delivery" and "Celebration_Screen". If manufacturerId is
                        // null, this step does nothing at all.
                        8 -> if (snackBarActivity.viewModel.hasManufacturer) {
                            val manufacturerId = snackBarActivity.viewModel.manufacturerId
                            if (manufacturerId != null) {
                                Navigator.openActivity(
                                    MANUFACTURER_ITEM_SCREEN,
                                    snackBarActivity,
                                    manufacturerId,
                                    "delivery",
                                    null,
                                    null,
                                    false,
                                    true,
                                    false,
                                    "Celebration_Screen",
                                    null,
                                    null,
                                    null,
                                )
                            }
                        } else if (snackBarActivity.viewModel.canShowDialog()) {
                            // When canShowDialog allows it, the dialog carries
                            // MNU_PURCHASE_COMPLETE and the view model's extras. Otherwise
                            // PURCHASE_COMPLETE is used with no extras. Both dialogs have DISCOVER
                            // as their destination.
                            val dialog = AlertDialogBuilder(snackBarActivity)
                            dialog.action = NavigationTarget.MNU_PURCHASE_COMPLETE
                            dialog.destination = BrowseTab.DISCOVER
                            dialog.extras = snackBarActivity.viewModel.dialogExtras
                            dialog.show()
                        } else {
                            val dialog2 = AlertDialogBuilder(
                                snackBarActivity,
                            )
                            dialog2.action = NavigationTarget.PURCHASE_COMPLETE
                            dialog2.destination = BrowseTab.DISCOVER
                            dialog2.show()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    /**
     * Navigates the given activity's controller to a destination id with no arguments. navigate
     * throws if that id is not in the current graph.
     */
    private fun navigateToDestination(
        snackBarActivity: PostPurchaseActivity,
        destinationId: Int,
    ) {
        snackBarActivity.navController.navigate(destinationId, null)
    }

    /**
     * True only on API 33 and up, with notifications disabled and the
     * notificationPermissionPermanentlyDenied flag unset. The flag defaults to false, so a fresh
     * install can be prompted.
     */
    private fun needsNotificationPrompt(): Boolean = Build.VERSION.SDK_INT >= 33 &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            !SettingsStore.appsettings.getBoolean(
                "notificationPermissionPermanentlyDenied",
                false,
            )

    /**
     * Needs a phone number still missing and notifications turned off; the API level is not checked here.
     */
    private fun needsPhoneNumberPrompt(): Boolean = ItemViewUtils.isValid(viewModel.user.phoneNumber) &&
            !NotificationManagerCompat.from(this).areNotificationsEnabled()

    /** The flow's state, which the success screen reads (the user, the purchase's extras). */
    fun getSession(): ConfigProvider = viewModel

    /** The flow was skipped to its end. */
    fun isSkipped(): Boolean = viewModel.currentStep == TrackEventListener.DONE

    /** A prompt's request is still under way. */
    fun isDelayed(): Boolean = viewModel.loading.value

    companion object {
        /** The manufacturer item's screen, named: it belongs to the checkout's area of the app. */
        private const val MANUFACTURER_ITEM_SCREEN =
            "com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the NavHostFragment can be found by its container id. The
        // cast throws if no NavHostFragment is found there.
        setContentView(2131558449)
        setupWindow()
        val navHostFragment = supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(
            2131820547,
        )
        // Only an explicit true for IS_DONATION selects the donation start destination. A missing
        // value or false takes the other branch, which passes SHARING_URL, possibly null, as the
        // start arguments.
        if (viewModel.savedStateHandle.get<Boolean?>("IS_DONATION") == true) {
            navGraph.setStartDestination(2131362451)
            navController.setGraph(navGraph, null)
        } else {
            navGraph.setStartDestination(2131363328)
            val bundle = Bundle()
            bundle.putString("SHARING_URL", viewModel.savedStateHandle.get<String?>("SHARING_URL"))
            navController.setGraph(navGraph, bundle)
        }
        // Started after setGraph, so the first step navigates within the graph chosen above.
        collectState(this)
    }
}
