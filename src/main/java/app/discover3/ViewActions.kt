/*
 * Bundles many small UI actions into one no-argument function object. The integer type picks a
 * branch, and target is cast to the class that branch needs. A mismatched target throws
 * ClassCastException, and a type with no branch, such as 10, throws IllegalArgumentException. Most
 * branches return Unit, but some build and return a new object. DiscoverItemViewHolder passes an
 * instance where a favourite-click lambda is expected.
 */
package app.discover3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.view.View
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import autorefund.AutoRefundAdapter
import callbacks.CallbackHolder
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragmentWeb
import com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.customview.GenericErrorView
import app.core.CalendarHelper
import intents.ActivityIntentFactory
import app.log.Logger2
import pririto.viewModel
import settings.SettingsViewModel
import storesignup.StoreSignupFragment
import toolbar.ToolbarScrollState
import app.ui.ContextUtils

class ViewActions(@JvmField val target: Any, @JvmField val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {

            0 -> {
                val holder = target as DiscoverItemViewHolder
                Logger2.instance.log("DiscoverItemAdapter, favorite Click")
                // The listener is read on every call, so a change made after the holder was
                // created takes effect. Only ItemListItem cells forward, passing their possibly
                // null item.
                val favoriteListener = holder.adapter.favoriteListener
                if (favoriteListener != null) {
                    val itemView = holder.discoverItemView
                    if (itemView is ItemListItem)
                        favoriteListener.onItemClick(itemView.item)
                }
                Unit
            }

            // Types 1, 5, 7, 8 and 13 return a new object instead of Unit, so callers of
            // those types use the result.
            1 -> {
                val activity = target as AutoRefundActivity
                AutoRefundAdapter(activity)
            }

            2 -> {
                // The logout is tracked before logout runs. Then LoginActivity starts in a fresh
                // task, and this activity finishes.
                val activity = target as SettingsActivity
                (activity.viewModelLazy.value as SettingsViewModel).analytics.trackEvent(AnalyticsScreen.ACTION_LOG_OUT)
                (activity.viewModelLazy.value as SettingsViewModel).logout()
                val intent: Intent = Intent(activity, LoginActivity::class.java)
                // setFlags replaces all existing flags, so it must come before addFlags or
                // CLEAR_TOP would be lost.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(
                    intent,
                    CalendarHelper.makeCustomAnimationBundle(
                        activity,
                        R.anim.fade_in_delay,
                        R.anim.fade_out
                    )
                )
                activity.finish()
                Unit
            }

            3 -> {
                val activity = target as HiddenStoresActivity
                // Shows the loading view and empties the search text before asking the view model
                // to reload.
                activity.binding.loadingView.setVisibility(View.VISIBLE)
                activity.binding.searchInput.text.clear()
                activity.viewModel.refresh()
                Unit
            }

            4 -> {
                val activity = target as PaymentOptionsActivity
                // Going through the dispatcher lets registered back callbacks run before the
                // default handling.
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }

            5 -> {
                val fragment = target as StoreSignupFragment
                // Returns the fragment's default view-model factory instead of performing an
                // action.
                fragment.defaultViewModelProviderFactory
            }

            6 -> {
                val fragment =
                    target as StoreSignupFragmentWeb
                // Two events with the same "Signup" type are recorded before the submission
                // starts.
                fragment.viewModel.analytics.trackEvent(
                    AnalyticsScreen.ACTION_STORE_SUBMIT, AnalyticsParam.TYPE, "Signup"
                )
                fragment.viewModel.analytics.trackEvent(
                    AnalyticsScreen.APPSFLYER_ACTION_STORE_SUBMIT,
                    AnalyticsParam.TYPE,
                    "Signup"
                )
                fragment.viewModel.submitSignup()
                Unit
            }

            7 -> {
                val activity = target as InviteFriendsActivity
                ActivityIntentFactory(activity)
            }

            8 -> {
                val activity = target as MoneySavedActivity
                ActivityIntentFactory(activity)
            }

            11 -> {
                val view = target as GenericErrorView
                val intent: Intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                )
                // Targets the system app-details settings page for this app's own package. The
                // result returns to the hosting activity under request code 223.
                intent.setData(Uri.fromParts("package", view.getContext().getPackageName(), null))
                (ContextUtils.findActivityContext(view.getContext()) as Activity).startActivityForResult(
                    intent,
                    223
                )
                Unit
            }

            12->{
                val vibrator = target as Vibrator
                // Stops any vibration that is running.
                vibrator.cancel()
                Unit
            }

            13 -> {
                val range = target as IntRange
                // Builds a scroll state that starts at 0 over the given range.
                ToolbarScrollState(0, range)
            }

            9-> {
                val holder = target as CallbackHolder
                // Runs whatever callback the holder carries.
                holder.callback.invoke()
                Unit
            }

            // Kind 14 and the rest were kotlinx-serialization's own descriptor code (README).
            else -> throw IllegalArgumentException("No action of type " + type)
        }
    }
}
