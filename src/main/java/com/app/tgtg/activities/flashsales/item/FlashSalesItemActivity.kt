package com.app.tgtg.activities.flashsales.item

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.listener.CompletionListener
import app.ui.screens.ScreenContent
import base.BaseActivity
import checkout.CheckoutDialogs

/**
 * A flash sale's item (extra "item_id"): its name, store and price, the time left to collect it or
 * sold out, and Reserve while it can be bought. Its content is ScreenContent's id 5
 * (app.flashsales.ui.FlashSalesItemScaffold).
 */
class FlashSalesItemActivity : BaseActivity() {

    private val flashSaleViewModel: FlashSalesItemViewModel by viewModels()

    fun viewModel(): FlashSalesItemViewModel = flashSaleViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContent()
        setContent(content = ScreenContent(this, 5) as @Composable () -> Unit)
    }

    /** Reserve: opens the checkout of the flash sale shown. */
    fun onReserveClicked() {
        val item = flashSaleViewModel.item.value ?: return
        CheckoutDialogs.newCheckout(item, intent.getStringExtra("openedFrom"), CompletionListener { })
            .show(supportFragmentManager, "CHECKOUT")
    }
}
