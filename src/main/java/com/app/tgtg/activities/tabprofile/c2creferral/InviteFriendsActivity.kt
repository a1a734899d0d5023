package com.app.tgtg.activities.tabprofile.c2creferral

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import app.invite.InviteViewModel
import javax.inject.Inject
import app.navigation.Navigator
import tracking.TrackEventListener
import app.core.ItemViewUtils

@AndroidEntryPoint
class InviteFriendsActivity : BaseActivity() {

    private val viewModel: InviteViewModel by viewModels()

    @Inject
    lateinit var analytics: TrackEventListener

    companion object {

        /**
         * Checks connectivity before opening the terms page; offline, only a short toast appears.
         * The URL comes from the view model's referral data, which may not be loaded yet.
         */
        internal fun openTermsAndConditions(activity: InviteFriendsActivity) {
            if (ItemViewUtils.hasInternet(activity)) {
                Navigator.openWebPage(
                    activity, "termsAndConditionsUserReferral",
                    activity.viewModel.referral?.c2cReferralRewardDetails?.termsUrl ?: "",
                    R.string.terms_and_conditions_c2cju, true
                )
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Enabled from the start, so back always finishes this screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ItemViewUtils.applyWindowStyle(window, this, R.color.background, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        setupWindow()

        // analytics can be handed over here because Hilt fills injected fields inside
        // super.onCreate.
        setContent {
            ScreenContent(
                viewModel = viewModel,
                activity = this@InviteFriendsActivity,
                analytics = analytics
            )
        }
    }


}
