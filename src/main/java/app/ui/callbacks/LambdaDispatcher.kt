/*
 * Routes one single-argument function across many unrelated UI callbacks. The constructor fixes a
 * captured object and an integer kind, and each invoke casts the captured value and the argument
 * to the types that kind expects before acting. The kinds cover favorite-icon updates, navigation
 * to store, manufacturer and other screens, Json builder setup, Compose offset lambdas, a rounded
 * border drawn in a DrawScope, saving the avatar style, error display and a pop animation. No
 * state is kept besides the two constructor values. Callers must pair kind and captured type
 * correctly, because a mismatch makes the casts throw ClassCastException.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import app.core.CalendarHelper
import app.item.holder.PriceViewHolder
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import manufacturer.ManufacturerFragment
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.browse.bottomsheet.BottomSheetState
import app.config.SettingsStore as AppSettings
import app.core.ItemViewUtils
import itemcard.ItemBinder
import data.AppDispatchers
import kotlin.math.roundToInt
import app.navigation.Navigator
import app.item.list.CountdownViewHolder
import app.itemview.callbacks.LoadAttachmentBlock
import itemmodules.ItemInfoClickListener
import app.itemview.modules.SoldOutHideRunnable
import app.profile.AvatarStyle
import app.profile.AvatarStyleData
import app.profile.ProfileFragment
import app.ui.theme.AppColors
import databinding.ItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.activities.postpurchase.email.AddEmailFragment
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import app.discover.adapter.DiscoverViewHolder as InfoCardHolder
import app.core.ItemActionHolder
import app.item.list.ItemClickHolder
import redeem.RedeemListener as OrderRedeemHandler
import redeem.RedeemListener
import config.ConfigProvider as DonationSuccessViewModel
import app.routing.RoutingFragment
import navigation.ActivityLaunchTarget
import navigation.LaunchTarget as NavigationTarget
import dialogs.InfoPopup as InfoTooltip
import o7.PhoneExplanationBinding
import databinding.StorePreviewBinding
import app.ui.util.OnFragmentAnimation
import app.ui.util.PopInterpolator
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment

/**
 * Runs one of several small callbacks, chosen by [kind], on the [captured] value
 * and the invocation argument.
 */
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns an IntOffset for kinds 10 and 23, a Boolean for kind 16 and Unit for every other
     * kind. Each branch casts captured, and often p1, without checks, so a value of the wrong type
     * throws ClassCastException.
     */
    @OptIn(ExperimentalSerializationApi::class, ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Any kind not listed, such as 4, 5, 6 or 22, goes to the else branch, which treats
        // captured as a PhoneExplanationBinding.
        when (kind) {
            1 -> {
                val binding = captured as ItemViewBinding
                val favorite = p1 as Boolean
                // y is the delay in milliseconds before the sold-out runnable runs: 2000 after
                // favoriting, and 0 (immediately) after unfavoriting.
                var y = 2000
                // Visibility 0 is View.VISIBLE, so the overlay icon is updated and the runnable
                // scheduled only while the sold-out overlay is shown.
                if (binding.soldOutView.getVisibility() == 0) {
                    val soldOutView = binding.soldOutView
                    soldOutView.binding.favoriteIcon.setFavorite(favorite, true, false)
                    // Posting to the main looper makes the runnable run on the UI thread after the
                    // delay, whatever thread invoked this lambda.
                    val actual = Handler(Looper.getMainLooper())
                    if (!favorite) y = 0
                    actual.postDelayed(SoldOutHideRunnable(soldOutView, favorite, 0), y.toLong())
                }
                // The main favorite icon is updated in every case, with different flags from the
                // overlay icon.
                binding.itemViewFavIcon.setFavorite(favorite, true, true)
                return Unit
            }
            2 -> {
                val listener = captured as ItemInfoClickListener
                // The listener is assumed to be the ItemViewActivity itself, whose view model
                // holds the current item.
                val vm = (listener as ItemViewActivity).viewModel
                val basic = vm.item.value as BasicItem?
                val donations = basic?.information as? DonationsItemInformation
                val attachmentUrl = donations?.additionalItemProperties?.attachmentUrl
                if (attachmentUrl != null) {
                    // The loading flag is raised before the coroutine is launched, so observers
                    // see the loading state while the block runs on the IO dispatcher.
                    vm.attachmentLoading.value = true
                    vm.viewModelScope.launch(
                        AppDispatchers().io,
                        block = LoadAttachmentBlock(vm, attachmentUrl, null),
                    )
                }
                return Unit
            }
            3 -> {
                val holder = captured as ItemAddressModuleView
                val activity = holder.context as Activity
                // The !! throws NullPointerException if the address module has no item bound yet.
                val item = holder.item!!
                Navigator.openStoreDetails(activity, item.store)
                return Unit
            }
            7 -> {
                val popup = captured as PopupWindow
                popup.dismiss()
                return Unit
            }
            8 -> {
                val fragment = captured as RoutingFragment
                val target = p1 as NavigationTarget
                // Targets that are not an ActivityLaunchTarget are ignored by this branch.
                if (target is ActivityLaunchTarget) {
                    val intent = target.createIntent(fragment.requireActivity())
                    val animBundle = OnFragmentAnimation.transitionBundle(fragment.requireActivity())
                    fragment.startActivity(intent, animBundle)
                    // finishAffinity runs only after the new activity has started. It closes this
                    // activity and those below it in the task that share its affinity.
                    if (target.clearTop) {
                        fragment.requireActivity().finishAffinity()
                    }
                }
                return Unit
            }
            9 -> {
                val holder = captured as Json
                val builder = p1 as JsonBuilder
                // With explicitNulls off, null properties can be left out when encoding, and
                // missing nullable fields decode as null. ignoreUnknownKeys stops extra JSON keys
                // from failing a decode, and reusing the captured serializersModule keeps its
                // registered serializers.
                builder.explicitNulls = false
                builder.ignoreUnknownKeys = true
                builder.serializersModule = holder.serializersModule
                return Unit
            }
            10 -> {
                val offsetState = captured as BottomSheetState
                // requireOffset throws if the anchored state has no offset yet. The pixel offset
                // is rounded, so 312.6 becomes 313, and becomes the y value with x fixed at 0.
                val offset = IntOffset(0, offsetState.anchoredDraggableState.requireOffset().roundToInt())
                return offset
            }
            11 -> {
                val sheet = captured as MapBottomSheet
                val storeInfo = p1 as StoreInformation
                sheet.onHeaderClicked.invoke(storeInfo)
                return Unit
            }
            12 -> {
                val holder = captured as ItemClickHolder
                // The click callback receives the holder's own item, not p1.
                holder.onClick.invoke(holder.item)
                return Unit
            }
            13 -> {
                val holder = captured as CountdownViewHolder
                val f = p1 as Boolean
                holder.favoriteIcon.setFavorite(f, true, false)
                return Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val listsEmpty = captured as Ref.ObjectRef<Boolean?>
                val result = p1 as Boolean?
                listsEmpty.element = result
                return Unit
            }
            15 -> {
                val adapter = captured as ItemBinder
                // The flag is toggled first, so the icon and the callback both see the new state.
                // For example, false becomes true, the icon shows as favorite, and the callback
                // receives true.
                adapter.item.favorite = !adapter.item.favorite
                val favoriteView = adapter.binding.favIcon
                favoriteView.setFavorite(adapter.item.favorite, true, false)
                adapter.callback.onFavoriteButtonClicked(adapter.item, adapter.item.favorite)
                return Unit
            }
            17 -> {
                val holder = captured as InfoCardHolder
                val inflater = holder.inflater
                val binding2 = holder.binding as StorePreviewBinding
                // Title and body text are read from the root view's resources, then the tooltip is
                // anchored on the info view.
                val label = binding2.root.getResources().getString(2132017945)
                val string = binding2.root.getResources().getString(2132017944)
                val popup = InfoTooltip(
                    inflater, label, string,
                    0,
                )
                popup.showAt(binding2.info)
                return Unit
            }
            18 -> {
                val holder = captured as ItemActionHolder
                holder.onInfoClick.invoke()
                return Unit
            }
            16 -> {
                val item = captured as BasicItem
                val holder = p1 as State<*>
                // Returns true only when both ids match and the state's id is non-null. For
                // example, ids 7 and 7 give true, while a null state value or a null id gives
                // false.
                val otherId = (holder.value as BasicItem?)?.information?.itemId
                val itemId = item.information.itemId
                return if (otherId != null) otherId == itemId else false
            }
            19 -> {
                val holder = captured as PriceViewHolder
                // The holder's itemChangedCallback must be the ManufacturerFragment. Its menu is
                // closed before the about screen starts with the fade-in and zoom-out animations.
                val fragment2 = holder.itemChangedCallback as ManufacturerFragment
                fragment2.showMenu(false)
                val activity2 = fragment2.requireActivity()
                activity2.startActivity(
                    Intent(activity2, ManufacturerAboutActivity::class.java),
                    CalendarHelper.makeCustomAnimationBundle(activity2, R.anim.fade_in, R.anim.zoom_out),
                )
                return Unit
            }
            20 -> {
                val fragment = captured as ProfileFragment
                val avatarData = p1 as AvatarStyleData
                // toArgb turns the Compose colors into Int ARGB values for the AvatarStyle fields.
                val backgroundColor = avatarData.backgroundColor.toArgb()
                val foregroundColor = avatarData.foregroundColor.toArgb()
                val avatarStyle = AvatarStyle()
                avatarStyle.backgroundColor = backgroundColor
                avatarStyle.avatar = avatarData.avatar
                avatarStyle.foregroundColor = foregroundColor
                val serialized = Json.encodeToString(AvatarStyle.serializer(), avatarStyle)
                val prefs = AppSettings.appsettings.edit()
                // The current user id is restored from settings only when it is missing in memory.
                // If no id is stored there, it stays null.
                if (AppSettings.currentUserId == null) {
                    AppSettings.currentUserId =
                        AppSettings.settings.getString("currentUserId", null)?.let { UserId(it) }
                }
                val userId = AppSettings.currentUserId
                // The style is saved per user under a key that starts with the id, and apply
                // writes it asynchronously.
                prefs.putString("${userId}_profileAvatarStyle", serialized).apply()
                return Unit
            }
            21 -> {
                val redeemer = captured as OrderRedeemer
                (redeemer.redeemListener as OrderRedeemHandler?)?.onRedeem()
                return Unit
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val offsetDelegate = captured as State<IntOffset>
                val value = offsetDelegate.value
                // This returns a new offset with the same value as the current one.
                return IntOffset(value.x, value.y)
            }
            24 -> {
                val redeemListener = captured as RedeemListener
                (redeemListener as OrderRedeemHandler).onRedeem()
                return Unit
            }
            25 -> {
                val stroke = captured as Stroke
                val drawScope = p1 as DrawScope
                val color = AppColors.border
                // 14 dp is converted with the draw scope's density, so at density 2.0 the corner
                // radius is 28 px.
                val radius = with(drawScope) { 14.dp.toPx() }
                val cornerRadius = CornerRadius(radius, radius)
                val topLeft = Offset.Zero
                // With topLeft at zero, the rectangle covers the whole draw area. The captured
                // Stroke draws it as an outline at full alpha with the default blend mode.
                val size = Size(drawScope.size.width - topLeft.x, drawScope.size.height - topLeft.y)
                drawScope.drawRoundRect(color, topLeft, size, cornerRadius, stroke, 1.0f, null, DrawScope.DefaultBlendMode)
                return Unit
            }
            26 -> {
                val fragment = captured as AddEmailFragment
                val throwable = p1 as Throwable
                // Kinds 26 and 27 do the same work for two fragment types. requireContext throws
                // if the fragment is not attached.
                ItemViewUtils.showError(fragment.requireContext(), throwable)
                return Unit
            }
            27 -> {
                val fragment = captured as EmailPromptFragment
                val throwable = p1 as Throwable
                ItemViewUtils.showError(fragment.requireContext(), throwable)
                return Unit
            }
            28 -> {
                val fragment = captured as DonationSuccessFragment
                (fragment.viewModelLazy.value as DonationSuccessViewModel).finish(false)
                return Unit
            }
            else -> {
                val binding = captured as PhoneExplanationBinding
                val image = binding.image as ImageView
                // Scales X from 0.9 and Y from 1.2 back to 1.0. Pivot type 1 (relative to self)
                // places the pivot at 50% of the width and 80% of the height, so the image settles
                // toward a point near its bottom.
                val animation2 = ScaleAnimation(0.9f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.8f)
                animation2.setDuration(1000L)
                animation2.setInterpolator(PopInterpolator())
                // fillAfter keeps the final 1.0 scale after the 1000 ms animation ends, so the
                // image does not snap back.
                animation2.setFillAfter(true)
                image.startAnimation(animation2)
                return Unit
            }
        }
    }
}
