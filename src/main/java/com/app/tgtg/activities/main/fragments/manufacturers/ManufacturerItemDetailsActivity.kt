/*
 * Displays a manufacturer item's details page and hosts its checkout and payment flow. On creation
 * it inflates the menu binding, publishes system bar insets, wires view model observers and
 * buttons through ActivityCallback and BindingClickAction, and loads the menu, optionally
 * reopening the payment sheet. FAQ rows live in itemHolders, and several index and id lists are
 * shared with helper classes through alias properties. revealPendingItems starts a delayed
 * coroutine per unreached row, scrolledMoreThan judges a row's visibility from the scroll
 * position, and trackFaqEvents reports the collected ids. Payment results, new intents and payment
 * actions are forwarded to the PaymentFragment found under the tag "PaymentFragment", and are
 * silently ignored when none is shown.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import actions.BindingClickAction
import analytics.AnalyticsScreen as AnalyticsEvent
import analytics.AnalyticsParam
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.TextViewCompat
import app.filter.BannerInsets
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.ScreenActivity
import callbacks.CheckoutCallbacks
import callbacks.PaymentCallbacks
import checkout.CheckoutDialogs
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import databinding.ItemViewHolder
import databinding.ItemViewMenuBinding
import extensions.hasItems
import extensions.setOnMultiClickListener
import itemdetails.ActivityCallback
import app.item.holder.ActivityFlowCollector
import app.item.holder.EnableButtonRunnable
import app.item.holder.FaqItemDelayCoroutine
import app.item.holder.ItemViewModel
import app.item.holder.PostCollapseScrollListener
import itemview.ItemViewModelImpressions
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.BackPressedCallback
import payment.PaymentFragment
import app.config.SettingsStore as AppSettings2
import app.discover.ui.TrackEventListener
import app.core.CalendarHelper
import app.core.ItemViewUtils

/**
 * Implements the payment and checkout callback interfaces so the payment fragment and the checkout
 * dialogs can route their actions back to this activity.
 */
class ManufacturerItemDetailsActivity :
    ScreenActivity(17),
    PaymentCallbacks,
    CheckoutCallbacks,
    ItemViewModelImpressions {

    /**
     * Created on first access through the viewModels delegate and scoped to this activity, so its
     * state outlives configuration changes.
     */
    val viewModel by viewModels<ItemViewModel>()
    /**
     * Assigned in onCreate before observers, listeners or insets handling run, which all read it.
     */
    lateinit var binding: ItemViewMenuBinding
    var trackEventListener: TrackEventListener? = null

    /**
     * One holder per FAQ row, indexed like the FAQ list; showAsInfoItem and scrolledMoreThan index
     * into it directly, so an index must be below its size.
     */
    val itemHolders = ArrayList<ItemViewHolder>()
    /**
     * These three lists are sent by trackFaqEvents, each only when it is non-empty.
     */
    val unfoldedItems = ArrayList<Any>()
    val seenItems = ArrayList<Any>()
    val clickedItems = ArrayList<Any>()

    /**
     * -1 means no row has been reached yet, so revealPendingItems starts its loop at index 0.
     */
    var currentIndex: Int = -1
    /**
     * Set by revealPendingItems once currentIndex reaches the last holder.
     */
    var allItemsShown = false

    /**
     * revealPendingItems skips any index already in this list.
     */
    val launchedIndices = ArrayList<Int>()
    var scrollListener: PostCollapseScrollListener? = null

    /**
     * Computed once on first read; for a 2400 px tall screen it is 600 px, the extra depth a row
     * must be scrolled past before it counts as seen.
     */
    val scrollThreshold = lazy { resources.displayMetrics.heightPixels / 4 }

    /**
     * Registered with the back dispatcher in onCreate and removed in onDestroy.
     */
    val backPressedCallback = BackPressedCallback(this, 18)

    // The page's FAQ state under the names that its helpers (FaqItemDelayCoroutine,
    // PostCollapseScrollListener, FaqItemLambda) read.
    val faqBindings: ArrayList<ItemViewHolder> get() = itemHolders
    // The lists hold FAQ event ids, which the helpers look up by a FAQ's (nullable) eventId.
    @Suppress("UNCHECKED_CAST")
    val viewedFaqEventIds: ArrayList<String?> get() = seenItems as ArrayList<String?>
    @Suppress("UNCHECKED_CAST")
    val expandedFaqEventIds: ArrayList<String?> get() = unfoldedItems as ArrayList<String?>
    @Suppress("UNCHECKED_CAST")
    val trackedFaqEvents: ArrayList<String?> get() = clickedItems as ArrayList<String?>
    val pendingFaqIndexes: ArrayList<Int> get() = launchedIndices
    /**
     * These aliases read and write the same backing fields, so a helper that moves
     * lastVisibleFaqIndex also changes the currentIndex that revealPendingItems reads.
     */
    var lastVisibleFaqIndex: Int
        get() = currentIndex
        set(value) { currentIndex = value }
    var lastFaqReached: Boolean
        get() = allItemsShown
        set(value) { allItemsShown = value }
    var postCollapseListener: PostCollapseScrollListener?
        get() = scrollListener
        set(value) { scrollListener = value }

    /**
     * Forwards to revealPendingItems, which throws on a null list whenever rows remain unreached.
     */
    fun trackFaqVisibility(list: List<ItemDetailsFaqItem>?) = revealPendingItems(list)

    /**
     * Forwards to showAsInfoItem, so index must be a valid row in itemHolders.
     */
    fun collapseFaq(index: Int) = showAsInfoItem(index)

    /** The space that the system bars take at the top and bottom of the screen. */
    val insetsFlow = MutableStateFlow(BannerInsets(0, 0))

    /**
     * Pins the font scale so the user's system text size setting does not resize this screen's
     * layout.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Works on a copy of the context's configuration, or on a default one when there is none
        val config = newBase?.resources?.configuration?.let { Configuration(it) } ?: Configuration()
        config.fontScale = 1.0f
        // The override has to be applied before resources are first used, hence before
        // super.attachBaseContext.
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds only from API 26 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        binding = ItemViewMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stores the system bar insets in insetsFlow, bottom first and top second, and returns the
        // insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetsFlow.value = BannerInsets(bars.bottom, bars.top)
            insets
        }

        onBackPressedDispatcher.addCallback(backPressedCallback)
        // A true extra reopens the payment sheet below with the view model's saved resume data.
        val shouldResumePayment = intent.getBooleanExtra("resumePaymentFlow", false)

        bindObservers()
        setupListeners()
        viewModel.loadMenu()

        if (shouldResumePayment) {
            // When no resume data exists, nothing is shown and the page opens normally.
            val resumeData = viewModel.getResumePaymentData()

            if (resumeData != null) {
                PaymentFragment.newInstance(
                    resumeData.selectedPaymentMethods,
                    resumeData.returnUrl,
                    resumeData.isDonation,
                    resumeData.itemId,
                    EnableButtonRunnable(this, 1)
                ).show(supportFragmentManager, "PaymentFragment")
            }
        }

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { ActivityFlowCollector(this@ManufacturerItemDetailsActivity).collect() }

        val window = window

        // A status bar colour takes effect only when the window draws system bar backgrounds and
        // the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)

        // Dark status bar icons; the controller implementation depends on the API level
        val decorView = window.decorView
        // WindowInsetsControllerCompat picks the implementation by the API level.
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        // Dark icons keep the status bar readable on the white background set above.
        insetsController.isAppearanceLightStatusBars = true

    }

    /**
     * Returns null when no fragment has that tag or it is not a PaymentFragment; callers use ?. so
     * their calls then do nothing.
     */
    fun getPaymentFragment(): PaymentFragment? {
        return supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment
    }

    /**
     * All three observers are bound to this activity's lifecycle and stop delivering updates after
     * it is destroyed.
     */
    private fun bindObservers() {
        val itemViewModel = viewModel
        itemViewModel.items.observe(
            this,
            Observer(
                ActivityCallback(this, 2)
            )
        )
        itemViewModel.events.observe(
            this,
            Observer(
                ActivityCallback(this, 3)
            )
        )
        itemViewModel.filters.observe(this, Observer(ActivityCallback(this, 4)))
    }

    private fun setupListeners() {
        binding.ibBackMnu.setOnMultiClickListener(ActivityCallback(this, 0))

        binding.ibShareMnu.setOnMultiClickListener(ActivityCallback(this, 1))

        binding.actionButton.setOnMultiClickListener(BindingClickAction(21, binding, this))
    }

    /**
     * Item and store ids are read from the current items value, so they are null when no items
     * have loaded; the link click event carries no store id.
     */
    fun trackFaqEvents() {
        if (seenItems.hasItems()) {
            viewModel.trackEvent(
                AnalyticsEvent.TEMP_ACTION_SEE_ITEM_FAQ,
                mapOf(
                    AnalyticsParam.SEEN to seenItems,
                    AnalyticsParam.ITEM_ID to viewModel.items.value?.information?.itemId,
                    AnalyticsParam.STORE_ID to viewModel.items.value?.store?.storeId
                )
            )
        }
        if (unfoldedItems.hasItems()) {
            viewModel.trackEvent(
                AnalyticsEvent.TEMP_ACTION_UNFOLD_ITEM_FAQ,
                mapOf(
                    AnalyticsParam.UNFOLDED to unfoldedItems,
                    AnalyticsParam.ITEM_ID to viewModel.items.value?.information?.itemId,
                    AnalyticsParam.STORE_ID to viewModel.items.value?.store?.storeId
                )
            )
        }
        if (clickedItems.hasItems()) {
            viewModel.trackEvent(
                AnalyticsEvent.TEMP_ACTION_CLICK_FAQ_LINK,
                mapOf(
                    AnalyticsParam.CLICKED to clickedItems,
                    AnalyticsParam.ITEM_ID to viewModel.items.value?.information?.itemId
                )
            )
        }
    }

    /** The buy button's tap, reported with the item. */
    fun trackCheckoutClick() {
        viewModel.trackEvent(
            AnalyticsEvent.ACTION_MANUFACTURER_CHECKOUT,
            mapOf(AnalyticsParam.ITEM_ID to viewModel.items.value?.information?.itemId)
        )
    }

    override fun onResume() {
        super.onResume()
        // Prices are recomputed only when the view model flags them stale, using the current items
        // and selection.
        if (viewModel.needsRefresh) viewModel.updatePrices(viewModel.items.value, viewModel.currentSelection())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.overlayView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        AppSettings2.reset()
        backPressedCallback.remove()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with an item id replaces this screen: the activity finishes and a new one
        // starts with slide animations; any other intent is handed to the payment fragment.
        if (intent!!.hasExtra("item_id")) {
            finish()
            startActivity(
                intent,
                CalendarHelper.makeCustomAnimationBundle(
                    this,
                    R.anim.anim_slide_in_left,
                    R.anim.anim_slide_out_right
                )
            )
        } else {
            getPaymentFragment()?.handleIntent(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only results for request code 1245 reach the payment fragment; all others are dropped
        // here.
        if (requestCode == 1245) {
            getPaymentFragment()?.onPaymentResult(
                resultCode,
                intent
            )
        }
    }

    override fun handlePaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        getPaymentFragment()?.handlePaymentAction(provider, action, payload)
    }

    override fun showCheckout(item: BasicItem, message: String?, isGift: Boolean) {
        CheckoutDialogs.create(
            item, message, "adyencheckout://checkout.example", isGift,
            EnableButtonRunnable(this, 0)
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckoutNoRedirect(item: BasicItem, deeplink: String?) {
        CheckoutDialogs.createNoRedirect(
            item, deeplink,
            EnableButtonRunnable(this, 3)
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckoutRedirect(item: BasicItem, message: String?) {
        CheckoutDialogs.createRedirect(
            item, message, "adyencheckout://checkout.example",
            EnableButtonRunnable(this, 2)
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun dismissPaymentFragment() {
        // Skips fragment work once the activity is finishing or destroyed, and dismisses only a
        // fragment that is still added.
        if (isFinishing || isDestroyed) return
        getPaymentFragment()?.let { fragment ->
            if (fragment.isAdded) {
                fragment.dismiss()
            }
        }
    }

    /**
     * Example: with currentIndex -1, three holders and a three-item list, coroutines launch for
     * indices 0, 1 and 2 unless already in launchedIndices; with currentIndex 2 the else branch
     * sets allItemsShown. The loop bound comes from the list size, not the holder count.
     */
    fun revealPendingItems(list: List<Any?>?) {
        if (currentIndex < itemHolders.size - 1) {
            for (i in currentIndex + 1 until list!!.size) {
                if (i !in launchedIndices && i < list.size) {
                    lifecycleScope.launch { FaqItemDelayCoroutine(list as List<ItemDetailsFaqItem>, i, this@ManufacturerItemDetailsActivity).run() }
                }
            }
        } else {
            allItemsShown = true
        }
    }

    /**
     * Restyles a row as a plain info row: semi-bold title, 16 dp vertical padding, hint and extra
     * views hidden and an info icon; index must be valid for itemHolders.
     */
    fun showAsInfoItem(index: Int) {
        TextViewCompat.setTextAppearance(itemHolders[index].titleView, R.style.Black16InterSemiBold)
        itemHolders[index].contentLayout.setPadding(
            ItemViewUtils.dpToPx(0), ItemViewUtils.dpToPx(16),
            ItemViewUtils.dpToPx(0), ItemViewUtils.dpToPx(16),
        )
        itemHolders[index].hintView.visibility = View.GONE
        itemHolders[index].extraView.visibility = View.GONE
        itemHolders[index].iconView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_info_thin_black,
                null
            )
        )
    }

    companion object {
        /** Whether the FAQ row at index is on screen, by the name the page's helpers call. */
        @JvmStatic
        fun isFaqVisible(activity: ManufacturerItemDetailsActivity, index: Int): Boolean = activity.scrolledMoreThan(index)
    }

    /**
     * Compares the bottom of the visible scroll area with the row's top plus 20% of its height,
     * plus scrollThreshold, plus 6 px per index. Example: summed y 1500, row height 100, threshold
     * 600 and index 2 give 1500 + 100 − 80 + 600 + 12 = 2132, so the row counts once the visible
     * bottom passes 2132.
     */
    fun scrolledMoreThan(itemIndex: Int): Boolean {
        val rect = Rect()
        // Fills rect with the visible part of the scroll content in its own coordinates, so
        // rect.bottom grows as the user scrolls down.
        binding.scrollContent.getLocalVisibleRect(rect)
        var baseTopView: View = itemHolders[itemIndex].titleView as View
        var offset = 0f
        var iterations = 0

        // Sum the y offsets up to the enclosing scroll view, at most 10 levels
        while (iterations < 10 && baseTopView !is NestedScrollView) {
            offset += baseTopView.y
            // Assumes each ancestor up to the NestedScrollView, or up to 10 levels, is a View.
            baseTopView = baseTopView.parent as View
            iterations++
        }

        offset += itemHolders[itemIndex].root.height

        return if (rect.bottom > offset - itemHolders[itemIndex].root.height * 0.8 + scrollThreshold.value + itemIndex * 6) {
            true
        } else {
            false
        }
    }
}
