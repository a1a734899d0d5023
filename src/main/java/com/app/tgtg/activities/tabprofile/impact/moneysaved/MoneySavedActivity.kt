package com.app.tgtg.activities.tabprofile.impact.moneysaved

import accountdetails.ScreenAction
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.impact.ImpactContent
import app.ui.compose.ComposableContent
import base.BaseActivity
import com.app.tgtg.R
import pricing.PriceFormatter
import user.UserDetailsViewModel

/**
 * The profile's money saved screen (its money saved card opens it): what the user's orders saved
 * against the food's original prices, as the server counts it.
 */
class MoneySavedActivity : BaseActivity() {

    val viewModel: UserDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 13 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 13))
        setupContent()
        viewModel.loadMoneySaved()
        setContent {
            ComposableContent(this) {
                val moneySaved by viewModel.moneySaved.collectAsState()
                val failed by viewModel.failed.collectAsState()
                val value = moneySaved?.let { PriceFormatter.formatPrice(it.moneySaved, 1) }
                ImpactContent(R.string.profile_money_saved_title, value, R.string.impact_money_saved_text, failed) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
