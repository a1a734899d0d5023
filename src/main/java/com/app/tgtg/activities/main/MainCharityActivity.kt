/*
 * Hosts the charity browse screen in Compose and answers item callbacks: selection is ignored,
 * while both checkout routes open a checkout dialog under the same fragment tag, each with a new
 * CheckoutListener.
 */
package com.app.tgtg.activities.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import base.BaseActivity
import checkout.CheckoutDialogs
import com.app.tgtg.model.remote.item.response.BasicItem
import itemview.ItemViewModelImpressions
import listener.CheckoutListener

class MainCharityActivity : BaseActivity(3), ItemViewModelImpressions {
    override fun onItemSelected(item: BasicItem, source: String?, calc: Boolean) {
        // Do nothing
    }

    override fun openCheckout(item: BasicItem, source: String?) {
        CheckoutDialogs.newCheckout(
            item,
            source,
            CheckoutListener(),
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun openRedirectCheckout(item: BasicItem, source: String?) {
        // Unlike openCheckout, the redirect variant also passes a fixed URI with its own scheme.
        CheckoutDialogs.newRedirectCheckout(
            item,
            source,
            "adyencheckout://com.app.tgtg.itemview",
            CheckoutListener(),
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the window is already edge-to-edge when the content first
        // composes.
        enableEdgeToEdge()
        setContent { ApplicationTheme { ApplicationBackground { CharityBrowseScreen() } } }
    }
}
