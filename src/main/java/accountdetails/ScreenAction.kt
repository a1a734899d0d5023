/*
 * Handles the back button for many settings and profile screens in one OnBackPressedCallback,
 * using kind to pick the screen type that target is cast to. Most kinds just close the screen
 * through ItemViewUtils.finishScreen, with different animation flags. A few check screen state
 * first: onboarding flows go to discover with a cleared back stack, and notification settings asks
 * before dropping changes. A privacy action stays open while it is processing, tracking consent
 * records a decline, and a web view steps back through its history. The callback is created
 * enabled, so it takes back presses as soon as it is registered.
 */
package accountdetails

import analytics.AnalyticsParam
import analytics.AnalyticsScreen

import app.core.AlertDialogBuilder
import app.core.ItemViewUtils
import app.core.NavigationTarget

import accountprofile.AccountOverviewFragment

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.activities.webview.WebViewActivity

import dialog.ConfirmDialogBuilder

import pushsettings.SettingsDialogAction

import pririto.AbstractStoreLoginFragment

/**
 * target must be the screen type that kind selects; a mismatch makes the cast in
 * handleOnBackPressed throw ClassCastException.
 */
class ScreenAction(
    private val target: Any,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as AccountDetailsActivity
                // Only the first fragment is checked, and at least one must be added or get(0)
                // throws. When that fragment is the overview, the activity closes; otherwise one
                // back stack entry is popped.
                if (activity.supportFragmentManager.fragments.get(0) is AccountOverviewFragment) {
                    ItemViewUtils.finishScreen(activity)
                } else {
                    val fm = activity.supportFragmentManager
                    fm.popBackStack()
                }
            }
            1 -> ItemViewUtils.finishScreen(target as EditDataActivity, true)

            2 -> {
                val activity = target as VoucherClaimedActivity
                // A missing IS_ONBOARDING entry reads as null, which is not true, so only an
                // explicit true takes the onboarding path.
                if (activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") == true) {
                    // Instead of finishing, the onboarding path starts navigation to discover with
                    // the back stack cleared.
                    AlertDialogBuilder(activity).apply {
                        setNavigationTarget(NavigationTarget.FORCE_SHOW_DISCOVER)
                        clearBackStack = true
                    }.start()
                } else ItemViewUtils.finishScreen(activity, animate = true)
            }

            3 -> ItemViewUtils.finishScreen(target as HiddenStoresActivity, animate = true)

            4 -> {
                val activity = target as NotificationSettingsActivity
                // An enabled save button is taken to mean there are unsaved changes.
                if (activity.binding.saveButton.isEnabled) {
                    ConfirmDialogBuilder(activity).apply {
                        setTitle(R.string.dialog_discard_changes)
                        setMessage(R.string.dialog_unsaved_settings)
                        setPositiveText(R.string.keep_editting)
                        // Keep editing and discard are handed to SettingsDialogAction kinds 5 and
                        // 6, which decide what each choice does.
                        setOkActions(SettingsDialogAction(activity, 5))
                        setNegativeText(R.string.discard_changes)
                        setCancelActions(
                            SettingsDialogAction(
                                activity,
                                6
                            )
                        )
                    }.show()
                } else ItemViewUtils.finishScreen(activity, animate = true)
            }

            5 -> ItemViewUtils.finishScreen(target as PaymentOptionsActivity, animate = true)

            6 -> ItemViewUtils.finishScreen(target as TorlaNiaActivity, true, true)

            7 -> {
                val activity = target as VoucherActivity
                // Same onboarding check as kind 2, but the view model is reached through
                // VoucherActivity.getViewModel.
                if (VoucherActivity.getViewModel(activity).savedStateHandle.get<Boolean>("IS_ONBOARDING") == true) {
                    AlertDialogBuilder(activity).apply {
                        setNavigationTarget(NavigationTarget.FORCE_SHOW_DISCOVER)
                        clearBackStack = true
                    }.start()
                } else ItemViewUtils.finishScreen(activity, true, true)
            }

            8 -> ItemViewUtils.finishScreen(target as StoreLoginActivity)

            9 -> {
                val fragment = target as AbstractStoreLoginFragment
                val navController = fragment.findNavController()
                // finishIfNotNeeded decides whether to close, given the fragment's nav controller
                // and host activity.
                AbstractStoreLoginFragment.finishIfNotNeeded(navController, fragment.requireActivity())
            }

            10 -> ItemViewUtils.finishScreen(target as InviteFriendsActivity, true, true)

            // The v25 InviteFriendsActivity, a different class from the one in kind 10.
            11 -> ItemViewUtils.finishScreen(target as com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity, animate = true)

            12 -> ItemViewUtils.finishScreen(target as Co2eSavedActivity, animate = true)

            13 -> ItemViewUtils.finishScreen(target as MoneySavedActivity, animate = true)

            14 -> ItemViewUtils.finishScreen(target as OrderListActivity, animate = true)

            15 -> ItemViewUtils.finishScreen(target as LegalActivity)

            16 -> {
                val activity = target as PrivacyActionActivity
                // While processing, the back press is swallowed: the callback stays enabled and
                // does nothing.
                if (!activity.isProcessing) ItemViewUtils.finishScreen(activity)
            }

            17 -> {
                val activity = target as TrackingConsentActivity
                // Leaving with an undecided consent stores it as declined
                if (activity.viewModel.isConsentPending()) {
                    activity.viewModel.setConsentGiven(false)
                    activity.viewModel.applyConsent()
                    // If applying the consent did not clear the pending flag, it is cleared here
                    // before saving, so the saved state is never pending.
                    if (activity.viewModel.isConsentPending()) {
                        activity.viewModel.clearPendingConsent()
                    }
                    activity.viewModel.saveConsent()
                    // The action records "Back" as the way the opt-in screen was left.
                    activity.eventTrackingManager.trackAction(AnalyticsScreen.ACTION_TRACKING_OPTIN, AnalyticsParam.OPT_IN, "Back")
                    activity.onConsentSaved()
                }
                // Finishing happens in both cases, after any decline has been saved and reported.
                activity.finish()
            }

            18 -> ItemViewUtils.finishScreen(target as TrackingConsentDetailActivity)

            19 -> ItemViewUtils.finishScreen(target as ManageAccountActivity, true, true)

            else -> {
                val activity = target as WebViewActivity
                // Back first walks the web view's history; the screen closes only when no earlier
                // page is left.
                if (activity.binding.webView.canGoBack()) activity.binding.webView.goBack()
                else if (activity.isTaskRoot) {
                    val builder = AlertDialogBuilder(activity)
                    builder.animateTransition = false
                    builder.start()
                } else activity.finish()
            }
        }
    }
}
