package com.app.tgtg.activities.tabprofile.impact.co2esaved

import accountdetails.ScreenAction
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.impact.ImpactContent
import app.ui.compose.ComposableContent
import base.BaseActivity
import com.app.tgtg.R
import java.util.Locale
import user.UserDetailsViewModel

/**
 * The profile's CO2e screen (its CO2e card opens it): the CO2e that the user's saved meals avoided,
 * as the server counts it.
 */
class Co2eSavedActivity : BaseActivity() {

    val viewModel: UserDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 12 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 12))
        setupContent()
        viewModel.loadCo2eSaved()
        setContent {
            ComposableContent(this) {
                val co2eSaved by viewModel.co2eSaved.collectAsState()
                val failed by viewModel.failed.collectAsState()
                val value = co2eSaved?.let {
                    stringResource(R.string.profile_co2e_kg, String.format(Locale.getDefault(), "%.1f", it.co2eSavedKg))
                }
                ImpactContent(R.string.profile_co2e_title, value, R.string.impact_co2e_text, failed) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
