/*
 * Shows one charity order. onCreate reads the current order id from CharityOrderViewModel and
 * starts loading it. It then wires the view model's order state, pickup document URL and one-shot
 * events into helper views and a Compose view; with no id it shows a toast and closes. The order
 * observers record the order state's name, which screen-view tracking needs, so a tracking call
 * made before any order exists is deferred through trackPending and replayed when the order
 * arrives. A receiver registered in onStart and removed in onStop refreshes the order when the
 * clock, date or time zone changes.
 */
package com.app.tgtg.activities.orderview.charity

import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import base.BaseActivity
import base.CharityOrderContent
import charityorder.InstallStateReceiver
import charityorder.PackagingAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import compat.ReceiverCompat
import databinding.CharityOrderBinding
import dialogs.ConfirmDialogBuilder
import dialogs.LoadingDialog
import dialogs.PopupContentView
import documents.DocumentType
import app.ui.event.EventObserver
import extensions.afterTextChanged
import extensions.onClick
import files.openFile
import helpdesk.HelpDeskConstants
import popups.showCenteredPopup
import app.config.SettingsStore as AppSettings
import update.InstallStateListener
import utils.AnimationListener
import utils.customAnimationBundle
import utils.dimBehind
import utils.dpToPx
import app.core.ItemViewUtils.setStatusBar
import viewmodel.CharityOrderViewModel
import app.orderview.detail.NotificationSettingsView
import views.OrderInfoView
import views.OrderStatusView
import views.PickupInfoView
import java.io.File

class CharityOrderActivity : BaseActivity(19), InstallStateListener {

  /**
   * Set when trackScreenView runs before any order state is known; observeOrder sends the deferred
   * screen view on the next order emission, and a sent event clears it.
   */
  var trackPending: Boolean = false
  lateinit var appSettings: AppSettings
  var overflowHintShown: Boolean = false
  /**
   * When true, the next touch anywhere in the window fades the banner out once, because
   * dispatchTouchEvent clears the flag before starting the animation.
   */
  var hintPending: Boolean = false
  var sheetHintShown: Boolean = false
  var autoHideTimer: CountDownTimer? = null
  var sheetTimer: CountDownTimer? = null
  var peekHeight: Int = 0
  var maxHeight: Int = 0
  /**
   * Assigned in onCreate right after the layout is set, so every method that touches the peek
   * height or sheet state depends on onCreate having run.
   */
  lateinit var bottomsheetBehavior: BottomSheetBehavior<*>
  /**
   * When true, onResume re-reads whether notifications are allowed, so a change made in system
   * settings shows up when the user returns.
   */
  var showNotificationPrompt: Boolean = false
  var isSwipeEnabled: Boolean = false
  /**
   * Name of the latest order state, null until the first order emission; trackScreenView treats
   * null as "not known yet" and defers.
   */
  var lastState: String? = null
  var orderState: OrderState? = null
  lateinit var binding: CharityOrderBinding
  var reviewInfo: ReviewInfo? = null
  /**
   * Unregistered in onDestroy only when it is non-null.
   */
  var installReceiver: InstallStateReceiver? = null
  lateinit var helpDeskConstant: HelpDeskConstants

  val orderInfoView by lazy {
    OrderInfoView(this)
  }

  val orderStatusView by lazy {
    OrderStatusView(this)
  }

  private val pickupInfoView by lazy {
    PickupInfoView(this)
  }

  private val notificationLazy = lazy {
    NotificationSettingsView(this)
  }

  val orderViewModel: CharityOrderViewModel by viewModels()

  val loadingDialog by lazy {
    LoadingDialog(this)
  }

  val adapterState = PackagingAdapter()

  /**
   * Any of the registered time broadcasts triggers a refresh; the intent's contents are ignored.
   */
  val timeChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      orderViewModel.refreshOrder()
    }
  }

  /**
   * Created on first use in onCreate and reused in onActivityResult, so both review calls go
   * through the same manager.
   */
  private val reviewManagerLazy = lazy {
    ReviewManagerFactory.create(this)
  }

  /**
   * Enabled from the start, so the system back gesture and the toolbar arrow, which goes through
   * the dispatcher, both finish with the exit transition; it is removed in onDestroy.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finishAfterTransition()
    }
  }

  /**
   * Animates the sheet's peek height in whole pixels over 250 ms; for example, going from 300 to 0
   * sets each intermediate value on every animation frame.
   */
  fun animatePeekHeight(
    from: Int,
    to: Int,
  ) {
    val animator = ValueAnimator.ofInt(from, to)
    animator.addUpdateListener {
      bottomsheetBehavior.peekHeight = it.animatedValue as Int
    }
    animator.duration = 250L
    animator.start()
  }

  /**
   * Puts the id on the clipboard under the label "OrderId", then fades the tooltip in over 1 s,
   * holds it for 1 s and fades it out over 1 s, about 3 s in all. The tooltip stays VISIBLE at
   * alpha 0 afterwards.
   */
  fun copyOrderId(orderId: String) {
    val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val data = ClipData.newPlainText("OrderId", orderId)
    manager.setPrimaryClip(data)
    binding.copiedTooltip.alpha = 0f
    binding.copiedTooltip.visibility = View.VISIBLE
    val animator = binding.copiedTooltip.animate().alpha(1f).setStartDelay(0L).setDuration(1000L)
    val listener = AnimationListener()
    // The fade-out clears the listener because a ViewPropertyAnimator keeps its listener for later
    // animations of the same view; without that, the fade-out's end would run onEnd again and
    // loop.
    listener.onEnd = {
      binding.copiedTooltip.animate().alpha(0f).setStartDelay(1000L).setDuration(1000L).setListener(null)
    }
    animator.setListener(listener)
  }

  /**
   * Only the positive button carries an action, and it cancels the order through the view model. A
   * null message becomes an empty string.
   */
  fun showConfirmDialog(
    title: Int,
    positiveText: Int,
    negativeText: Int,
    message: String?,
  ) {
    val builder = ConfirmDialogBuilder(this)
    builder.setTitle(title)
    builder.message = message ?: ""
    builder.setPositiveButtonText(positiveText)
    builder.iconRes = 2131230908
    builder.positiveBtnAction = { orderViewModel.cancelOrder() }
    builder.setNegativeButtonText(negativeText)
    builder.show()
  }

  /**
   * Shrinks the peek height from its current value to zero and changes only the peek height and
   * visibility, not the behavior's state.
   */
  fun collapseBottomSheet() {
    animatePeekHeight(bottomsheetBehavior.peekHeight, 0)
    // let the peek height animation finish before hiding the sheet
    Handler(Looper.getMainLooper()).postDelayed(
      { binding.animationHolder.bottomSheet.visibility = View.GONE }, 500L,
    )
  }

  fun openDocument(file: File, url: String, type: DocumentType, orderId: OrderId) {
    // falls back to the in-app viewer when no external app can open the file
    if (!openFile(this, file, type.mimeType)) {
      // The fallback screen receives the URL, the document type and the order id as extras and
      // opens with custom enter and exit animations.
      val intent = Intent(this, CharityDocumentsActivity::class.java)
      intent.putExtra("URL", url)
      intent.putExtra("TYPE", type)
      intent.putExtra("ORDER_ID", orderId)
      startActivity(intent, customAnimationBundle(this, 2130772026, 2130772032))
    }
  }

  fun setupComposeView() {
    binding.composeView.setContent {
      // Passes the activity itself to the Compose content.
      CharityOrderContent(this@CharityOrderActivity)
    }
  }

  /**
   * Sizes the popup to the display width minus 32 dp and caps its height at the display height
   * minus 32 dp. For example, 1080 px wide at density 3 gives 1080 − 96 = 984 px. The popup window
   * is focusable so the text field can take keyboard input.
   */
  fun showPopup() {
    val popupView = PopupContentView(this)
    val point = Point()
    windowManager.defaultDisplay.getSize(point)
    val popupWidth = point.x - 32.dpToPx()
    val popupMaxHeight = point.y - 32.dpToPx()
    View.inflate(popupView.context, 2131558895, popupView)
    popupView.maxHeight = popupMaxHeight
    val popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    popupWindow.animationStyle = 2130771997
    popupWindow.showAtLocation(findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
    var nameInput: EditText = popupView.findViewById<EditText>(2131362538)!!
    var errorView: View = popupView.findViewById<View>(2131363831)!!
    val saveButton = popupView.findViewById<View>(2131362044)!!
    nameInput.isFocusable = true
    // Prefills the user's current name, or shows a hint when there is none.
    if (orderViewModel.userManager.user.name.isNullOrEmpty()) {
      nameInput.setHint(2132019088)
    } else {
      nameInput.setText(orderViewModel.userManager.user.name)
    }
    // Puts the cursor after any prefilled name when the field gains focus.
    nameInput.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) nameInput.setSelection(nameInput.text.length)
    }
    nameInput.afterTextChanged {
      errorView.visibility = View.GONE
    }
    saveButton.onClick {
      // Trimming means a name of only spaces counts as empty: it shows the error and keeps the
      // popup open, and typing again hides the error.
      val name = nameInput.text.toString().trim()
      if (name.isEmpty()) {
        errorView.visibility = View.VISIBLE
      } else {
        orderViewModel.updateName(name)
        popupWindow.dismiss()
      }
    }
    dimBehind(popupWindow)
  }

  fun fadeOutSheetContent() {
    // The !! requires a loaded order; openDetails checks this before calling.
    val orderId = orderViewModel.orderState.value!!.orderId
    val sheet = binding.animationHolder
    val animator = sheet.sheetContent.animate().alpha(0f).setDuration(250L)
    val listener = AnimationListener()
    // The order id is shown in the sheet only after the 250 ms fade has finished.
    listener.onEnd = {
      orderInfoView.showOrderId(sheet, orderId)
    }
    animator.setListener(listener).start()
  }

  /**
   * Sends one screen view built from the state, the swipe flag, whether notifications are
   * currently allowed, the order id and three order-derived values, which are null while no order
   * is loaded. For example, if onResume runs before the first load, lastState is null, so
   * trackPending is set and nothing is sent. The first order emission then sends the event and
   * clears the flag.
   */
  fun trackScreenView(
    state: String?,
    swipeActive: Boolean,
  ) {
    if (state == null) {
      trackPending = true
      return
    }

    val parameter =
      hashMapOf<AnalyticsParam, Any?>(
        AnalyticsParam.STATE to state,
        AnalyticsParam.SWIPE_ACTIVE to swipeActive,
        AnalyticsParam.NOTIFICATION_ENABLED to
          NotificationManagerCompat.from(this)
            .areNotificationsEnabled(),
        AnalyticsParam.ORDER_ID to orderViewModel.currentOrderId(),
        AnalyticsParam.ITEM_TYPE to
          orderViewModel.orderState.value
            ?.orderTypeMappedToItemTypeForTracking(),
        AnalyticsParam.CANCELLING_ENTITY to
          orderViewModel.orderState.value
            ?.cancellingEntity,
        AnalyticsParam.PAYMENT_STATE to
          orderViewModel.orderState.value
            ?.paymentState,
      )
    orderViewModel.trackEvent(AnalyticsScreen.SCREEN_ORDER, parameter)

    trackPending = false
  }

  /**
   * Shows the order in the Compose part too, keeps its state, and sends the screen view that
   * was waiting for one.
   */
  fun observeOrder() {
    // observeOrder is only called in onCreate's branch that has an order id, so the Compose
    // content is set only when there is an order to show.
    setupComposeView()
    orderViewModel.orderState.observe(this) { order ->
      orderState = order.state
      lastState = order.state.name
      // Replays only a deferred call; later emissions send no extra screen view, because onResume
      // does that.
      if (trackPending) trackScreenView(lastState, isSwipeEnabled)
    }
  }

  /** The screen's view model, which holds its order. */
  fun orderState(): CharityOrderViewModel = orderViewModel

  /** Opens the order's sheet with its id; before the order has come (or when it failed) there is none to show. */
  fun openDetails() {
    if (orderViewModel.orderState.value == null) return
    binding.animationHolder.bottomSheet.visibility = View.VISIBLE
    bottomsheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    fadeOutSheetContent()
  }

  override fun onDownloaded(installState: InstallState) {
    // Only the DOWNLOADED status reacts; any other install status is ignored.
    when (installState.installStatus()) {
      InstallStatus.DOWNLOADED -> showUpdateSnackbar(binding.orderRoot, 0)
    }
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    if (hintPending) {
      hintPending = false
      // The banner moves up 16 dp while it fades, and it is set to GONE when the fade ends.
      val animator = binding.bannerView.animate().alpha(0f).yBy(-16.dpToPx().toFloat()).setDuration(250L)
      val listener = AnimationListener()
      listener.onEnd = { binding.bannerView.visibility = View.GONE }
      animator.setListener(listener)
    }
    // The touch still reaches the view hierarchy, so the tap that dismisses the banner also acts
    // on what it hit.
    return super.dispatchTouchEvent(event)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // Result 1002 from request 1000 is handed up to the caller, and the screen closes through
      // the back dispatcher and its exit transition.
      1000 -> {
        if (resultCode == 1002) {
          setResult(1002)
          onBackPressedDispatcher.onBackPressed()
        }
      }

      128 -> {
        val orderId: String? = data?.getStringExtra("orderId")
        // A missing extra gives 0 here; the value is null only when no result intent came back.
        val rated: Int? = data?.getIntExtra("ORDER_RATING", 0)
        val showFullRefund: Boolean? = data?.getBooleanExtra("FOOD_NOT_FRESH", false)
        Intent().apply {
          putExtra("orderId", orderId)
          putExtra("ORDER_RATING", rated)
        }.also {
          setResult(128, it)
        }
        // A "not fresh" report shows the centered popup instead of asking for a review. Otherwise,
        // only a rating of exactly 5 with prepared review info launches the review flow; a rating
        // of 4, or a failed review request, does nothing.
        if (showFullRefund == true) {
          showCenteredPopup(this, binding.orderRoot)
        } else {
          if (rated != null && rated == 5) reviewInfo?.let {
            reviewManagerLazy.value.launchReviewFlow(this, it)
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStatusBar(window, this, R.color.white, true)

    binding = CharityOrderBinding.inflate(layoutInflater)
    // Lets size changes of the container's children animate.
    binding.container.layoutTransition.apply {
      enableTransitionType(LayoutTransition.CHANGING)
      setDuration(5000L)
    }
    setContentView(binding.root)

    onBackPressedDispatcher.addCallback(backPressedCallback)

    binding.toolbar.tvToolbarTitle.text = this.getString(R.string.charity_exchange)

    binding.toolbar.ivToolbarBack.onClick { onBackPressedDispatcher.onBackPressed() }

    bottomsheetBehavior = BottomSheetBehavior.from(binding.animationHolder.bottomSheet)

    // Without an id there are no observers and no review request; the screen shows a toast and
    // finishes.
    val orderId = orderViewModel.currentOrderId()
    if (orderId != null) {
      orderViewModel.loadOrder(orderId)
      orderViewModel.orderState.observe(this) { order -> orderInfoView.bind(order) }
      orderViewModel.pickupDocumentUrl.observe(this) { url -> orderViewModel.orderState.value?.let { orderInfoView.showPickupDocument(url, it) } }
      orderViewModel.events()
        .observe(this, EventObserver { event -> orderStatusView.handleEvent(event) })

      observeOrder()

      // Requests review info up front so that a 5-star result can launch the flow at once; on
      // failure reviewInfo stays null.
      reviewManagerLazy.value.requestReviewFlow().addOnCompleteListener {
        if (it.isSuccessful) {
          reviewInfo = it.result
        }
      }
    } else {
      Toast.makeText(this, R.string.screen_charity_order_not_found, Toast.LENGTH_LONG)
        .show()
      finishAfterTransition()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    backPressedCallback.remove()
    installReceiver?.let {
      unregisterReceiver(it)
    }
    loadingDialog.dismiss()
  }

  override fun onResume() {
    // Refreshes the order and sends a screen view on every return to the foreground, deferred if
    // no state is known yet.
    super.onResume()
    if (showNotificationPrompt) {
      val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
      notificationLazy.value.setupView(enabled)
    }
    orderViewModel.refreshOrder()
    trackScreenView(lastState, isSwipeEnabled)
    // Shows the update prompt on return whenever a downloaded update is waiting, whether or not
    // onDownloaded has fired.
    appUpdateManager().appUpdateInfo.addOnSuccessListener { updateInfo ->
      if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
        showUpdateSnackbar(binding.orderRoot, 0)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // From API 33 registration goes through ReceiverCompat, and older versions use the platform
    // call; both listen for time, time zone and date changes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ReceiverCompat.registerReceiver(
        this, timeChangeReceiver,
        IntentFilter().apply {
          addAction(Intent.ACTION_TIME_CHANGED)
          addAction(Intent.ACTION_TIMEZONE_CHANGED)
          addAction(Intent.ACTION_DATE_CHANGED)
        },
      )
    } else {
      registerReceiver(timeChangeReceiver, IntentFilter().apply {
        addAction(Intent.ACTION_TIME_CHANGED)
        addAction(Intent.ACTION_TIMEZONE_CHANGED)
        addAction(Intent.ACTION_DATE_CHANGED)
      })
    }
  }

  override fun onStop() {
    // Paired with onStart, so the receiver is registered only while the screen is started and once
    // per start/stop cycle.
    unregisterReceiver(timeChangeReceiver)
    super.onStop()
  }
}
