package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import app.browse.MapBottomSheetHelper
import app.browse.bottomsheet.MapSheetState
import app.common.ValueHolder
import app.compose.ObservableValue
import app.compose.Packing
import app.compose.runtime.TrackedComposableLambda
import app.compose.unit.OffsetValue
import app.core.InfoCardHolder
import app.core.ItemActionHolder
import itemcard.ItemBinder
import data.AppDispatchers
import app.coroutines.CoroutineLaunch
import app.navigation.Navigator
import app.draw.DrawDefaults
import app.draw.DrawSizes
import app.draw.DrawingScope
import app.draw.StrokeStyle
import app.geometry.Points
import app.item.holder.ManufacturerFragment
import app.item.holder.PriceViewHolder
import app.item.list.CountdownViewHolder
import app.item.list.ItemClickHolder
import app.itemview.callbacks.LoadAttachmentBlock
import app.itemview.modules.ItemInfoClickListener
import app.itemview.modules.SoldOutHideRunnable
import app.json.JsonFormat
import app.json.JsonSettingsBuilder
import app.json.SettingsHolder
import app.lambdas.ContentTypeLambdas
import app.lambdas.DelayedRunnables
import app.lambdas.ItemContentLambdas
import app.lambdas.ViewActionLambdas
import app.lazylist.ListContentBuilder
import app.list.ListViewModel
import app.logging.Logger
import app.map.CameraUpdate
import app.map.CameraUpdateConsumers
import app.map.GoogleMapAdapter
import app.map.LocationMapView
import app.map.MapAdapter
import app.map.MapViewModel
import app.math.Rounding
import app.orderview.OrderRedeemHandler
import app.orderview.RedeemListener
import app.orderview.detail.NotificationSettingsView
import app.postpurchase.DonationSuccessViewModel
import app.profile.AvatarStyle
import app.profile.AvatarStyleData
import app.profile.ProfileFragment
import app.routing.RoutingFragment
import navigation.ActivityLaunchTarget
import app.screens.NavigationTarget
import app.settings.AppSettings
import app.settings.LocationSettings
import app.ui.dialog.ConfirmDialogBuilder
import app.ui.dialog.InfoTooltip
import app.ui.theme.AppColors
import app.ui.theme.ItemViewBinding
import app.ui.theme.LayoutContainerBinding
import app.ui.theme.PhoneExplanationBinding
import app.ui.theme.StorePreviewBinding
import app.ui.util.OnFragmentAnimation
import app.ui.util.PopInterpolator
import app.ui.util.ToastHelper
import com.adyen.threeds2.internal.l_2
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.email.AddEmailFragment
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small callbacks, chosen by [kind], on the [captured] value
 * and the invocation argument.
 */
class LambdaDispatcher(
    val captured: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each kind casts captured, and p1 where used, to fixed types, so a mismatched pair throws
     * ClassCastException. Kinds 10, 16 and 23 return a value; all others return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = captured as ListViewModel
                val items = viewModel.items
                val contentType = NullLambda.INSTANCE
                val itemCount = items.size
                val contentTypeLambda = ContentTypeLambdas(8, items, contentType)
                val itemContent = ItemContentLambdas(1, items, viewModel)
                val composable = TrackedComposableLambda(true, -632812321, itemContent)
                (p1 as ListContentBuilder).items(itemCount, null, contentTypeLambda, composable)
                return Unit
            }
            1 -> {
                val binding = captured as ItemViewBinding
                val favorite = p1 as Boolean
                // The sold-out view hides 2000 ms after a favorite is added and at once after one
                // is removed.
                var y = 2000
                // A visibility of 0 is View.VISIBLE, so a hidden sold-out view gets neither the
                // icon update nor the delayed runnable.
                if (binding.soldOutView.getVisibility() == 0) {
                    val soldOutView = binding.soldOutView
                    soldOutView.binding.favoriteIcon.setFavorite(favorite, true, false)
                    // The handler is bound to the main looper, so the runnable runs on the UI
                    // thread whatever thread calls this.
                    val actual = Handler(Looper.getMainLooper())
                    if (!favorite) y = 0
                    actual.postDelayed(SoldOutHideRunnable(soldOutView, favorite, 0), y.toLong())
                }
                // The main favorite icon is updated whether or not the sold-out view is shown.
                binding.favoriteIcon.setFavorite(favorite, true, true)
                return Unit
            }
            2 -> {
                val listener = captured as ItemInfoClickListener
                val vm = (listener as ItemViewActivity).viewModel
                // A missing item or non-donation information leaves attachmentUrl null, and the
                // click then does nothing.
                val basic = vm.item.value as BasicItem?
                val donations = basic?.information as? DonationsItemInformation
                val attachmentUrl = donations?.additionalItemProperties?.attachmentUrl
                if (attachmentUrl != null) {
                    // The loading flag is set before the coroutine starts, so the UI shows loading
                    // before any background work runs.
                    vm.attachmentLoading.value = true
                    CoroutineLaunch.launch(
                        vm.viewModelScope, AppDispatchers.background,
                        block = LoadAttachmentBlock(vm, attachmentUrl, null),
                    )
                }
                return Unit
            }
            3 -> {
                val holder = captured as ItemAddressModuleView
                val activity = holder.context as Activity
                // Throws NullPointerException if no item is bound yet.
                val item = holder.item!!
                Navigator.openStore(activity, store = item.store)
                return Unit
            }
            4 -> {
                val mapView = captured as LocationMapView
                val adapter = p1 as MapAdapter
                mapView.mapAdapter = adapter
                val mapContext = mapView.context
                (mapView.mapAdapter as GoogleMapAdapter).setUp(mapContext)
                val viewFragment = mapView.viewFragment
                val viewModel = viewFragment.viewModel
                val cameraOps = CameraUpdateConsumers(viewFragment, 2)
                val userRepository = viewModel.userRepository
                // A coordinate of exactly 0.0 counts as unset. "Your location" then falls back to
                // the user's bounds and still asks for a fresh location fix.
                if (LocationSettings.locationType() == "Your location") {
                    if (LocationSettings.latitude() == 0.0 || LocationSettings.longitude() == 0.0) {
                        val bounds = userRepository.user.parseUserBounds()
                        cameraOps.accept(CameraUpdate(bounds = bounds, width = viewModel.mapWidth, height = viewModel.mapHeight))
                    } else {
                        val latLng = LatLngInfo(LocationSettings.latitude(), LocationSettings.longitude())
                        cameraOps.accept(CameraUpdate(latLng))
                    }
                    viewModel.locationProvider.requestLocation(true, l_2(3, viewModel, cameraOps))
                } else if (LocationSettings.locationType() == "Selected location") {
                    // "Selected location" uses the stored coordinates as they are, without the 0.0
                    // fallback.
                    val latLng2 = LatLngInfo(LocationSettings.latitude(), LocationSettings.longitude())
                    cameraOps.accept(CameraUpdate(latLng2))
                } else if (LocationSettings.latitude() == 0.0 || LocationSettings.longitude() == 0.0) {
                    val bounds2 = userRepository.user.parseUserBounds()
                    cameraOps.accept(CameraUpdate(bounds = bounds2, width = viewModel.mapWidth, height = viewModel.mapHeight))
                } else {
                    val latLng3 = LatLngInfo(LocationSettings.latitude(), LocationSettings.longitude())
                    cameraOps.accept(CameraUpdate(latLng3))
                }
                if (!MapViewModel.isLocationEnabled()) {
                    val fragmentContainer = viewFragment.view
                    // Visibility 4 is View.INVISIBLE, so the hidden button and label keep their
                    // layout space.
                    fragmentContainer.binding.locationButton.setVisibility(4)
                    fragmentContainer.binding.locationLabel.setVisibility(4)
                }
                // The marked-location button is offered only while nothing is selected and
                // location is enabled; otherwise it is disabled.
                if (!viewFragment.locationSelected && MapViewModel.isLocationEnabled()) {
                    val fragmentContainer2 = viewFragment.view
                    fragmentContainer2.showMarkedLocationButton()
                    viewFragment.view.setTextOnBtnUseMarkedLocation(2132018210)
                } else {
                    viewFragment.view.setLocationButtonEnabled(false)
                }
                (mapView.mapAdapter as GoogleMapAdapter).refresh()
                // mapReady is set only after the camera is placed and the adapter refreshed.
                mapView.mapReady = true
                // Handler() with no argument uses the calling thread's looper. The runnable runs
                // 500 ms after the map is marked ready.
                Handler().postDelayed(DelayedRunnables(24, mapView, adapter), 500L)
                return Unit
            }
            5 -> {
                val binding = captured as LayoutContainerBinding
                val image = binding.logo as AppCompatImageView
                // The image scales from 0.9 to 1.0 wide and from 1.2 to 1.0 tall. Pivot type 1 is
                // relative to self, at 50% of the width and 80% of the height. This matches the
                // default branch.
                val animation2 = ScaleAnimation(0.9f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.8f)
                animation2.setDuration(1000L)
                animation2.setInterpolator(PopInterpolator())
                // fillAfter keeps the final 1.0 scale after the animation ends.
                animation2.setFillAfter(true)
                image.startAnimation(animation2)
                return Unit
            }
            6 -> {
                val helper = captured as MapBottomSheetHelper
                // A null throwable means no error: nothing is logged and the loading state is left
                // as it is.
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    Logger.global.error(throwable)
                    helper.setLoading(false)
                }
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
                // Only ActivityLaunchTarget is handled; other targets are ignored.
                if (target is ActivityLaunchTarget) {
                    val intent = target.createIntent(fragment.requireActivity())
                    val animBundle = OnFragmentAnimation.transitionBundle(fragment.requireActivity())
                    fragment.startActivity(intent, animBundle)
                    if (target.clearTop) {
                        // finishAffinity runs after startActivity, so the new activity is already
                        // launched when this task's stack is cleared.
                        fragment.requireActivity().finishAffinity()
                    }
                }
                return Unit
            }
            9 -> {
                val holder = captured as SettingsHolder
                val builder = p1 as JsonSettingsBuilder
                builder.explicitNulls = false
                builder.ignoreUnknownKeys = true
                builder.serializersModule = holder.serializersModule
                return Unit
            }
            10 -> {
                val offsetState = captured as MapSheetState
                // x is always 0, so the sheet's offset moves only vertically; y is the current
                // animated offset rounded to a whole pixel.
                val offset = Packing.packInts(0, Rounding.roundToInt(offsetState.offsetAnimation.currentOffset()))
                return OffsetValue(offset)
            }
            11 -> {
                val sheet = captured as MapBottomSheet
                val storeInfo = p1 as StoreInformation
                sheet.onHeaderClicked.invoke(storeInfo)
                return Unit
            }
            12 -> {
                val holder = captured as ItemClickHolder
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
                // The flag is flipped before the icon and the callback are updated, so both see
                // the new value.
                adapter.item.favorite = !adapter.item.favorite
                val favoriteView = adapter.binding.favoriteIcon
                favoriteView.setFavorite(adapter.item.favorite, true, false)
                adapter.callback.onFavoriteChanged(adapter.item)
                return Unit
            }
            16 -> {
                val item = captured as BasicItem
                val holder = p1 as ValueHolder
                val otherId = (holder.value as BasicItem?)?.information?.itemId
                val itemId = item.information.itemId
                // A missing other item or item id compares as false; a match needs equal ids, not
                // the same object.
                return if (otherId != null) otherId == itemId else false
            }
            17 -> {
                val holder = captured as InfoCardHolder
                val inflater = holder.inflater
                val binding2 = holder.binding as StorePreviewBinding
                val label = binding2.container.getResources().getString(2132017945)
                val string = binding2.container.getResources().getString(2132017944)
                val popup = InfoTooltip(
                    inflater, label, string,
                    0,
                )
                popup.show(binding2.info)
                return Unit
            }
            18 -> {
                val holder = captured as ItemActionHolder
                holder.onInfoClick.invoke()
                return Unit
            }
            19 -> {
                val holder = captured as PriceViewHolder
                val fragment2 = holder.callback as ManufacturerFragment
                fragment2.showMenu(false)
                val activity2 = fragment2.requireActivity()
                activity2.startActivity(
                    Intent(activity2, ManufacturerAboutActivity::class.java),
                    OnFragmentAnimation.transitionBundle(activity2),
                )
                return Unit
            }
            20 -> {
                val fragment = captured as ProfileFragment
                val avatarData = p1 as AvatarStyleData
                val backgroundColor = avatarData.backgroundColor.toArgb()
                val foregroundColor = avatarData.foregroundColor.toArgb()
                val avatarStyle = AvatarStyle()
                avatarStyle.backgroundColor = backgroundColor
                avatarStyle.avatar = avatarData.avatar
                avatarStyle.foregroundColor = foregroundColor
                val serialized = JsonFormat.standard.encode(AvatarStyle.Companion.serializer(), avatarStyle)
                val prefs = AppSettings.appsettings.edit()
                // The user id is read from settings only when it is not cached yet. If it is still
                // null, the template writes the key as "null_profileAvatarStyle".
                if (AppSettings.currentUserId == null) {
                    AppSettings.currentUserId =
                        AppSettings.settings.getString("currentUserId", null)?.let { UserId(it) }
                }
                val userId = AppSettings.currentUserId
                // The style is stored per user. apply() writes the change to disk asynchronously.
                prefs.putString("${userId}_profileAvatarStyle", serialized).apply()
                return Unit
            }
            21 -> {
                val redeemer = captured as OrderRedeemer
                (redeemer.redeemListener as OrderRedeemHandler?)?.onRedeem()
                return Unit
            }
            22 -> {
                val view = captured as NotificationSettingsView
                val builder = ConfirmDialogBuilder(view.context as Activity)
                builder.setTitle(2132018693)
                builder.setMessage(2132018690)
                builder.setPositiveButton(2132018692)
                builder.positiveBtnAction = ViewActionLambdas(view, 19)
                builder.setNegativeButton(2132018691)
                // With cancelable false the dialog closes only through its buttons.
                builder.cancelable = false
                builder.show()
                return Unit
            }
            23 -> {
                val offsetDelegate = captured as ObservableValue
                val value = offsetDelegate.value as OffsetValue
                // This returns a new OffsetValue with the same packed value as the current one.
                return OffsetValue(value.packed)
            }
            24 -> {
                val redeemListener = captured as RedeemListener
                (redeemListener as OrderRedeemHandler).onRedeem()
                return Unit
            }
            25 -> {
                val stroke = captured as StrokeStyle
                val drawScope = p1 as DrawingScope
                val color = AppColors.border
                val radius = drawScope.dpToPx(14)
                // Both corner radii are 14 dp in pixels, so the corners are circular.
                val cornerRadius = Packing.packFloats(radius, radius)
                val topLeft = Points.origin
                val size = DrawSizes.offsetSize(drawScope.size, topLeft)
                drawScope.drawRoundRect(color, topLeft, size, cornerRadius, stroke, 1.0f, null, DrawDefaults.blendMode)
                return Unit
            }
            26 -> {
                val fragment = captured as AddEmailFragment
                val throwable = p1 as Throwable
                ToastHelper.showError(fragment.requireContext(), throwable)
                return Unit
            }
            27 -> {
                val fragment = captured as EmailPromptFragment
                val throwable = p1 as Throwable
                ToastHelper.showError(fragment.requireContext(), throwable)
                return Unit
            }
            28 -> {
                val fragment = captured as DonationSuccessFragment
                (fragment.viewModelLazy.value as DonationSuccessViewModel).finish(false)
                return Unit
            }
            else -> {
                val binding = captured as PhoneExplanationBinding
                val image = binding.icon as ImageView
                val animation2 = ScaleAnimation(0.9f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.8f)
                animation2.setDuration(1000L)
                animation2.setInterpolator(PopInterpolator())
                animation2.setFillAfter(true)
                image.startAnimation(animation2)
                return Unit
            }
        }
    }
}
