package com.app.tgtg.activities.tabprofile.impact.orderList

import accountdetails.ScreenAction
import android.os.Bundle
import app.orders.OrdersFragment
import base.BaseActivity

/**
 * The list of all the user's orders (the profile's "see all orders"): it hosts the orders fragment,
 * whose tap on one opens its order screen.
 */
class OrderListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 14 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 14))
        setupContent()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, OrdersFragment()).commit()
        }
    }
}
