package com.app.tgtg.activities.itemview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import app.badge.ui.CallbackDispatcher
import app.core.ImpressionHelper
import app.itemview.callbacks.ItemViewCallback
import app.listener.CompletionListener
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import checkout.CheckoutDialogs
import databinding.ItemViewBinding
import itemmodules.ItemInfoClickListener
import itemview.ItemViewCallbacks

/**
 * The item screen: the item of the extra "item_id" (an ItemId) as the server has it, with its
 * store, price, pickup window, description, ratings and packaging, the heart that makes it a
 * favourite, the stores nearby and the button that reserves it. ItemViewCallback's cases draw
 * each change of the view model's state.
 */
class ItemViewActivity : BaseActivity(), ItemInfoClickListener {

    lateinit var binding: ItemViewBinding
    val viewModel: ItemViewCallbacks by viewModels()

    val impressionHelper: ImpressionHelper
        get() = viewModel.impressionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ibBack.setOnClickListener { finish() }
        binding.itemViewFavIcon.setOnClickListener { ItemViewCallback(this, 11).invoke(null) }
        binding.bottomNav.setOnClickListener { ItemViewCallback(this, 6).invoke(null) }
        // Share offers the item's name and store, as the manufacturer item page's share does.
        binding.ibShare.setOnClickListener {
            val item = viewModel.item.value ?: return@setOnClickListener
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "${item.information.name} - ${item.store.storeName}")
            startActivity(Intent.createChooser(share, null))
        }
        binding.errorView.onRetry = { viewModel.refreshItem() }

        viewModel.item.observe(this, Observer(ItemViewCallback(this, 0)))
        viewModel.nearbyItems.observe(this, Observer(ItemViewCallback(this, 1)))
        viewModel.loading.observe(this, Observer(ItemViewCallback(this, 2)))
        viewModel.error.observe(this, Observer(ItemViewCallback(this, 3)))
        viewModel.purchaseFinished.observe(this, Observer(ItemViewCallback(this, 4)))
        viewModel.notFound.observe(this, Observer(ItemViewCallback(this, 5)))
        // Once the item is first shown: the favourite tooltip, the widget's opening, the dynamic
        // price's explanation and the item's impression (CallbackDispatcher kind 8).
        viewModel.item.observe(this, object : Observer<BasicItem?> {
            override fun onChanged(value: BasicItem?) {
                if (value == null) return
                viewModel.item.removeObserver(this)
                CallbackDispatcher(8, this@ItemViewActivity, viewModel).invoke(null)
            }
        })
    }

    /** The reserve button: opens the checkout of the item shown. */
    fun onBottomNavClicked() {
        val item = viewModel.item.value ?: return
        CheckoutDialogs.newCheckout(
            item,
            intent.getStringExtra("enterFrom"),
            CompletionListener { },
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /** Puts the bottom bar back where it rests, ending any slide it is in. */
    fun resetBottomNav() {
        binding.bottomNav.clearAnimation()
        binding.bottomContainer.clearAnimation()
    }

    /**
     * Makes room under the item's modules for the nearby stores while they are shown, so that
     * they don't cover its end.
     */
    fun updateLayout(nearbyShown: Boolean) {
        val covered = if (nearbyShown && binding.nearByStoresBottomView.visibility == View.VISIBLE) {
            binding.nearByStoresBottomView.height
        } else {
            0
        }
        binding.itemViewScrollView.updatePadding(bottom = binding.bottomBar.height + covered)
    }

    /** Explains the item's dynamic price in a dialog; [fromTap] tells a tap on its icon from the first showing. */
    fun showDynamicPricingInfo(fromTap: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(R.string.dynamic_pricing_info_title)
            .setMessage(R.string.dynamic_pricing_info_text)
            .setPositiveButton(R.string.common_ok, null)
            .show()
    }

    override fun onItemInfoClicked(source: String) {
        viewModel.eventTrackingManager.track(AnalyticsScreen.ACTION_ITEM_INFO_CLICKED, AnalyticsParam.SOURCE, source)
    }
}
