/*
 * Acts as a single callback object that runs one of many unrelated UI actions, chosen by the
 * integer `kind` given at construction. `owner` and `argument` are fixed when the handler is
 * built, and `p1` is the value passed at each call. Depending on the branch, `p1` is a clicked
 * View, a Boolean result, a Compose builder scope, an end time or a filter string. Each branch
 * casts these three values to the types it expects, so pairing a kind with the wrong objects
 * throws a ClassCastException. Kinds 0 to 16 have their own branches, any other kind runs the
 * server-filter branch, and every call returns Unit.
 */
package app.actions2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.util.fastFilter
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.BrowseTab
import app.core.CalendarHelper
import app.core.DateFormatUtils
import app.core.ItemViewUtils as UiUtils
import launchers.CoroutineLauncher
import app.countdown.CountdownController
import app.countdown.CountdownTimer
import app.countdown.CountdownUpdate
import databinding.AlertDialogUpdateEmailDialogBinding
import databinding.HiddenStoresBinding
import databinding.NotificationSettingsBinding
import com.app.tgtg.databinding.RecommendStoreBinding as PririToBinding
import app.dialogs.DialogClickListener
import app.discover.ui.DiscoverRowView as LinkCardView
import app.discover.ui.DiscoverRowView as ViewModelHolder
import app.discover.ui.ViewModelHolderBase
import app.discover.ui.ViewModelHost
import app.location.LocationUtils
import dialog.ConfirmDialogBuilder
import app.referral.ReferralReward
import app.screens.DiscoverViewModel
import app.screens.ScreenCallbacks
import contact.ContactUsReason as SupportRequestType
import app.survey.QuestionScreen
import app.survey.ThanksScreen
import analytics.AnalyticsScreen as AnalyticsEvent
import analytics.AnalyticsParam
import app.ui.ContextUtils
import app.vouchers.VoucherItem
import com.adyen.checkout.issuerlist.internal.ui.view.a_2
import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverContentRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.PririToFragment
import com.app.tgtg.activities.tabprofile.c2creferral.v25.InviteFriendsActivity
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.voucher.BasicVoucher
import pushsettings.PushSettingsViewModel

/**
 * `kind` selects the branch, while `owner` and `argument` carry that branch's captured objects.
 * The same handler instance can be invoked many times, for example on each click, with a fresh
 * `p1`.
 */
class ActionHandler(val kind: Int, val owner: Any?, val argument: Any?) : (Any?) -> Any? {
    /**
     * The generic casts inside the branches are unchecked, so a list or state holding other
     * element types fails only later, when its elements are used.
     */
    override fun invoke(p1: Any?): Any? {
    when (kind) {
    0 -> {
        // The find-store event is tracked only when the view's context is a StoreViewActivity. The
        // maps step below still runs for any other context.
        val view = owner as StoreAddressView
        val info = argument as StoreInformation
        val activity = view.context as? StoreViewActivity
        if (activity != null) {
            activity.viewModel.eventTrackingManager.trackEvent(
                AnalyticsEvent.ACTION_FIND_STORE,
                mapOf(Pair(AnalyticsParam.METHOD, "Map")),
            )
        }
        val addr = info.storeLocation
        // Maps opens only when both a street address and coordinates exist; if either is null, the
        // click does nothing beyond tracking.
        if (addr.address.streetAddress != null && addr.latLngInfo != null) {
            LocationUtils.openInMaps((view.context as Activity?)!!, addr.latLngInfo!!.latitude, addr.latLngInfo!!.longitude)
        }
    }

    1 -> {
        val nav = owner as NavHostController
        val goToBrowse = argument as () -> Unit
        val navGraphBuilder = p1 as NavGraphBuilder
        // Registers two routes on the NavGraphBuilder passed as `p1`. Only the Question screen
        // receives the controller; both screens receive the same `goToBrowse` callback.
        navGraphBuilder.composable("Question") { QuestionScreen(nav, goToBrowse) }
        navGraphBuilder.composable("Thanks") { ThanksScreen(goToBrowse) }
    }

    2 -> {
        val handler = owner as ViewModelHolder
        val item = argument as DiscoverRow
        val view = p1 as View
        // The row is cast again to DiscoverBucket, so a DiscoverRow of any other type throws here
        // before any navigation.
        val bucket = item as DiscoverBucket
        when {
            // FAVORITES and MANUFACTURER switch tabs inside MainActivity instead of starting a new
            // screen. The MANUFACTURER call also passes an extra string to `openTab`.
            bucket.displayType == "FAVORITES" -> {
                val activity = ContextUtils.getActivityContext(handler.context) as MainActivity
                activity.openTab(BrowseTab.FAVORITES)
            }
            bucket.displayType == "MANUFACTURER" -> {
                val activity = ContextUtils.getActivityContext(handler.context) as MainActivity
                activity.openTab(BrowseTab.MANUFACTURER, "Manufacturer_Bucket")
            }
            else -> {
                // Every other display type opens BrowseBucketActivity with the filler type,
                // display type and title as extras, using fade-in and fade-out animations.
                val intent = Intent(handler.context, BrowseBucketActivity::class.java)
                intent.putExtra("FILLER_TYPE", bucket.fillerType)
                intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                intent.putExtra("TITLE", bucket.bucketTitle)
                val activity = ContextUtils.getActivityContext(handler.context) as Activity
                activity.startActivity(intent, CalendarHelper.makeCustomAnimationBundle(activity, R.anim.fade_in, R.anim.fade_out))
            }
        }
        // The see-all event is tracked after navigation for every display type, keyed by the
        // bucket's filler type.
        handler.eventTrackingManager.trackEvent(
            AnalyticsEvent.ACTION_SEE_ALL_CLICKED,
            mapOf(Pair(AnalyticsParam.DISCOVER_BUCKET, bucket.fillerType)),
        )
    }

    3 -> {
        val view = owner as ViewModelHost
        val url = argument as String
        val consumer = p1 as View
        val activity = ContextUtils.getActivityContext(view.context) as BaseActivity
        // Opens the URL with a generic VIEW intent. `p1` is cast but not used. If no installed app
        // can handle the URI, `startActivity` throws ActivityNotFoundException.
        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }

    4 -> {
        val holder = owner as ViewModelHolderBase
        val row = argument as DiscoverRow
        val it = p1 as View
        // The row must be a DiscoverContentRow; only its `data` is handed on to the holder.
        holder.onRowClicked((row as DiscoverContentRow).data)
    }

    5 -> {
        val handler = owner as LinkCardView
        val url = argument as String
        val consumer = p1 as View
        val activity = ContextUtils.getActivityContext(handler.context) as BaseActivity
        // Same URL-opening flow as kind 3, but with the activity taken from a different owner
        // type.
        activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }

    6 -> {
        val vm = owner as DiscoverViewModel
        val item = argument as FlashSalesItem
        val view = p1 as View
        // When no item click listener is set, the call is skipped and the click does nothing.
        vm.onItemClickListener?.onItemClicked(item)
    }

    7 -> {
        val activity = owner as ContactUsActivity
        val attachmentView = argument as View
        val viewAttachable = p1 as View
        // The child index in the container is reused as the index into the view-model list.
        // Container views and attachments must therefore stay in the same order, one to one.
        val indexOfChild = activity.binding.attachmentsContainer.indexOfChild(attachmentView)
        activity.binding.attachmentsContainer.removeViewAt(indexOfChild)
        activity.viewModel.attachments.removeAt(indexOfChild)
        // The add button is enabled only while fewer than two attachments remain. For example,
        // removing one of two attachments leaves 1, so the button is enabled again.
        ContactUsActivity.setViewsEnabled(activity.viewModel.attachments.size < 2, activity.binding.addAttachmentButton)
    }

    8 -> {
        val activity = owner as HiddenStoresActivity
        val binding = argument as HiddenStoresBinding
        val view = p1 as View
        // The input is trimmed first, so a whitespace-only code counts as empty and shows the
        // error instead of being submitted.
        val code = (binding.codeInput as EditText).text.toString().trim()
        if (code.length > 0) {
            (activity.binding.loadingView as TGTGLoadingView).setVisibility(View.VISIBLE)
            activity.viewModel.submitCode(code)
        } else {
            activity.showCodeError()
        }
        // The keyboard is hidden on both paths, whether the code was submitted or rejected.
        UiUtils.hideKeyboard(activity)
    }

    9 -> {
        val activity = owner as NotificationSettingsActivity
        val binding = argument as NotificationSettingsBinding
        val isOn = p1 as Boolean
        // A toggle change is accepted only when the user has a non-empty email.
        val email = activity.viewModel.userRepository.getUser().email
        if (email != null && email.length > 0) {
            // Changes are marked only when the value really differs, so toggling back to the saved
            // value does not set newsletterChanged.
            if (activity.viewModel.wantsNewsletter != isOn) {
                activity.viewModel.wantsNewsletter = isOn
                activity.viewModel.newsletterChanged = true
                activity.updateSaveButton()
            }
        } else {
            // Without an email, the toggle is forced back off and a dialog about updating the
            // email is shown instead.
            binding.newsletterToggle.setToggle(false)
            val inflater = LayoutInflater.from(activity)
            val dialogBinding = AlertDialogUpdateEmailDialogBinding.inflate(inflater, activity.binding.root, false)
            val layout = dialogBinding.root
            val alertDialog = AlertDialog.Builder(activity)
            alertDialog.setView(layout)
            val dialog = alertDialog.create()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Both cancel routes are switched off, so back presses and outside touches do not
            // close the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            layout.setOnClickListener(null)
            dialogBinding.yesBtn.setOnClickListener(a_2(17, dialog, activity))
            dialogBinding.noBtn.setOnClickListener(DialogClickListener(dialog, 3))
            dialog.show()
        }
    }

    10 -> {
        val activity = owner as NotificationSettingsActivity
        val vm = argument as PushSettingsViewModel
        val isSuccess = p1 as Boolean?
        if (isSuccess != null && isSuccess) {
            activity.showSavedConfirmation()
            activity.refreshToggles()
            // After a successful save, the save button is disabled and the toggles are refreshed
            // from the view model.
            activity.binding.saveButton.setEnabled(false)
            if (vm.closeAfterSave) {
                // When `closeAfterSave` is set, the screen navigates back after the confirmation
                // is shown.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    11 -> {
        val state = owner as MutableState<Pair<Boolean, BasicVoucher>?>
        val activity = argument as VoucherActivity
        val voucher = p1 as BasicVoucher
        // The state is set to the chosen voucher before its details request starts.
        state.value = Pair(true, voucher)
        activity.viewModel.loadVoucherDetails(voucher.id)
    }

    12 -> {
        val list = owner as List<BasicVoucher>
        val cta = argument as (BasicVoucher) -> Unit
        val builder = p1 as LazyListScope
        // Each voucher becomes one lazy-list item, and every item gets the same `cta` callback.
        builder.items(list) { voucher -> VoucherItem(voucher, cta) }
    }

    13 -> {
        val f = owner as PririToFragment
        val binding2 = argument as PririToBinding
        val it = p1 as View
        val activity = f.activity
        if (activity != null) {
            // The keyboard is hidden only when the fragment has an activity and that activity has
            // a focused view.
            if (activity.currentFocus != null) {
                val imm = activity.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }
        // Throws if the fragment's binding is null at click time.
        val b = f.binding!!
        // Checks run in order: Instagram first, then phone. Only the first failure shows an error
        // and disables Next. The phone is checked only when both country code and number are
        // non-empty, joined as "+" plus code plus number; for example, "45" and "12345678" give
        // "+4512345678".
        if (f.viewModel.instagram.length > 0 && UiUtils.hasSocialHandleError(f.viewModel.instagram)) {
            (b.instagramInput as InputFieldView).showError(f.getString(R.string.social_profile_validation_instagram_message_1))
            (binding2.btnNext as Button).setEnabled(false)
        } else if (f.viewModel.countryCode.length > 0 && f.viewModel.phoneNumber.length > 0 &&
            UiUtils.isInvalidPhoneNumber("+${f.viewModel.countryCode}${f.viewModel.phoneNumber}")
        ) {
            (b.phoneInput as InputFieldView).showError(f.getString(R.string.recommend_store_validation_phone_description))
            (binding2.btnNext as Button).setEnabled(false)
        } else {
            // Builds "title = value" pairs joined by ", ". Empty Instagram, phone or website parts
            // are left out, so a name plus website gives "<name title> = X, <website title> = Y".
            val name = f.getString(R.string.recommend_store_form_store_name_title) + " = " + f.viewModel.storeName
            val instagram = if (f.viewModel.instagram.length > 0) ", ${f.getString(R.string.recommend_store_form_instagram_title)} = ${f.viewModel.instagram}" else ""
            val wechat =
                if (f.viewModel.countryCode.length > 0 && f.viewModel.phoneNumber.length > 0) ", ${f.getString(R.string.recommend_store_form_wechat_title)} = +${f.viewModel.countryCode}${f.viewModel.phoneNumber}" else ""
            val website = if (f.viewModel.website.length > 0) ", ${f.getString(R.string.recommend_store_form_website_title)} = ${f.viewModel.website}" else ""
            val supportRequestType = SupportRequestType.STORE_SUGGESTION
            // Submitted as a STORE_SUGGESTION, using that type's title resource as the subject.
            f.viewModel.onSubmitReviewButtonTapped(f.getString(supportRequestType.titleRes), supportRequestType, name + instagram + wechat + website)
        }
    }

    14 -> {
        val activity = owner as InviteFriendsActivity
        val couponCode = argument as String
        val reward = p1 as ReferralReward
        val inviteFriendText = activity.getString(R.string.alert_gift_invite_friend_share_message)
        val uniqueShareLink = activity.viewModel.createShareLink(activity.baseContext)
        val mobileUserReferral = activity.viewModel.userRepository.getUserData().mobileUserReferral
        // `mobileUserReferral` may be null, in which case null is passed on to `formatDate`.
        val expirationDate = DateFormatUtils.formatDate(mobileUserReferral?.userReferralShareByDateUtc)
        // Placeholders are filled in order: coupon code, share link, expiry date, then reward
        // amount. The localized string must accept them in that order.
        val shareMessage = String.format(inviteFriendText, couponCode, uniqueShareLink, expirationDate, reward.amount.toString())
        val shareTitle = activity.getString(R.string.earn_credit_share_title)
        activity.viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SEND_INVITE)
        // The share intent is wrapped in a chooser with an empty title.
        activity.startActivity(Intent.createChooser(activity.sharingService.createShareIntent(shareMessage, shareTitle), ""))
    }

    15 -> {
        val handler = owner as CountdownTimer
        val state = argument as CountdownController
        val endTime = p1 as Long
        // The remaining time is measured from the absolute end time in milliseconds. For example,
        // an end time 5000 ms after now gives 5000.
        val remainingMillis = endTime - System.currentTimeMillis()
        val previousJob = handler.job
        // Any running job is cancelled and cleared first, so one timer never has two countdowns
        // going at once.
        if (previousJob != null && previousJob.isActive) {
            val job = handler.job
            if (job != null) {
                job.cancel(null)
            }
            handler.job = null
        }
        // If the end time is now or in the past, nothing is launched and `job` stays null, so the
        // timeout callback does not run either.
        if (remainingMillis > 0L) {
            val onTimeout = ScreenCallbacks(state, 9)
            val action = CountdownUpdate(handler, null)
            // Launches the countdown in the timer's own scope, passing the remaining time, the
            // timeout callback and the update action.
            handler.job =
                CoroutineLauncher.launch(
                    handler.scope,
                    remainingMillis,
                    onTimeout,
                    action,
                )
        }
    }

    16 -> {
        val builder = owner as ConfirmDialogBuilder
        val popupWindow = argument as PopupWindow
        val postPurchaseNavActionButton = p1 as View
        // The custom action runs, if one is set, before the popup is dismissed.
        val customAction = builder.customAction
        customAction?.invoke()
        popupWindow.dismiss()
    }

    else -> {
        // Runs for any kind outside 0 to 16.
        val serverList = owner as State<List<Server>?>
        val serverListFiltered = argument as MutableState<List<Server>?>
        val filter = p1 as String
        // Keeps servers whose name contains the filter, ignoring case; for example, "eu" matches
        // "EU-West". An empty filter keeps all servers, and a null source list yields null.
        serverListFiltered.value = serverList.value?.fastFilter { it.name.contains(filter, true) }
    }
    }
    // Every branch ends here, so callers always receive Unit.
    return Unit
    }
}
