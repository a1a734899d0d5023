/*
 * Shows the invite-friends screen through Compose, with all of its content drawn by ScreenContent
 * from the shared InviteViewModel. onCreate must run its steps in order: first fill analytics,
 * then the status bar colour, the back handler and the window setup, and only then setContent,
 * which hands the view model, the activity and analytics to the composable. The companion helper
 * is called from outside the class with the activity, because it reads the referral from that
 * activity's view model.
 */
package com.app.tgtg.activities.tabprofile.c2creferral

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import L7.SharingService
import base.BaseActivity
import com.app.tgtg.R
import common.setStatusBarColor
import dagger.hilt.android.AndroidEntryPoint
import app.invite.InviteViewModel
import javax.inject.Inject
import app.navigation.Navigator
import tracking.TrackEventListener
import app.core.ItemViewUtils

@AndroidEntryPoint
class InviteFriendsActivity : BaseActivity() {

    val viewModel: InviteViewModel by viewModels()

    /** Builds the share of the referral link. */
    val sharingService = SharingService()

    @Inject
    lateinit var analytics: TrackEventListener

    companion object {

        /**
         * Opens the referral terms page only when online, otherwise shows a short no-internet
         * toast. If the referral, its reward details or the terms URL is null, an empty string is
         * passed on as the URL.
         */
        internal fun openTermsAndConditions(activity: InviteFriendsActivity) {
            if (ItemViewUtils.isOnline(activity)) {
                Navigator.openWebPage(
                    activity, "termsAndConditionsUserReferral",
                    activity.viewModel.getReferral()?.c2cReferralRewardDetails?.termsUrl ?: "",
                    R.string.terms_and_conditions_c2cju, true
                )
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Built enabled (true) and added to the dispatcher in onCreate, so every back press reaching
     * the dispatcher is taken here and ends the activity with finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt's generated base fills the injected fields in super.onCreate; the graph's activity
        // base doesn't, so the field is filled here from the graph's tracking.
        analytics = TrackEventListener(viewModel.eventTrackingManager)
        window.setStatusBarColor(this, R.color.background, true)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        setupWindow()

        // analytics can be handed over here because it was filled above.
        setContent {
            ScreenContent(
                viewModel = viewModel,
                activity = this@InviteFriendsActivity,
                analytics = analytics
            )
        }
    }


}
