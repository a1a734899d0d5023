/*
 * Shows the tracking consent screen, binds ConsentViewModel to the layout and sends each button
 * tap to the view model's accept or save calls. When the screen was launched from startup, leaving
 * it sets Activity.RESULT_OK (-1) before finishing. In other launches, closing goes through the
 * back dispatcher, whose callback only finishes. The two detail buttons open
 * TrackingConsentDetailActivity and pass a ConsentDetail under the "Details" key, which that
 * screen reads back.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import base.BaseActivity
import tracking.EventTrackingManager
import J2.CoroutineLauncher
import app.core.CalendarHelper
import app.core.ItemViewUtils
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import consent.ConsentViewModel
import c7.ConsentDetail
import com.app.tgtg.R
import o7.TrackingConsentBinding

class TrackingConsentActivity : BaseActivity(14) {

    lateinit var binding: TrackingConsentBinding

    lateinit var consentHelper: EventTrackingManager

    val viewModel: ConsentViewModel by viewModels()

    /**
     * Registered as enabled, so it takes every back press routed through the dispatcher until
     * onDestroy removes it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isFromStartup()) {
                // -1 is Activity.RESULT_OK, so a startup caller can tell that the screen was
                // passed.
                setResult(-1)
            }
            finish()
        }
    }

    /** The app's event tracking, as ScreenAction (kind 17) reaches it. */
    val eventTrackingManager: EventTrackingManager get() = viewModel.eventTrackingManager

    /** A consent saved on leaving: a launch from startup reports the screen as passed. */
    fun onConsentSaved() {
        if (viewModel.isFromStartup()) setResult(-1)
    }

    fun openDetail(detail: ConsentDetail) {
        val intent = Intent(this, TrackingConsentDetailActivity::class.java)
        // The "Details" key must match the lookup in TrackingConsentDetailActivity, or that screen
        // shows an error and closes.
        intent.putExtra("Details", detail)
        startActivity(intent, CalendarHelper.makeCustomAnimationBundle(this, R.anim.slide_in_right, R.anim.slide_out_left))
    }

    /**
     * Shared by the close, skip, back and dismiss buttons. From startup it sets the result and
     * finishes directly. Otherwise it goes through the dispatcher, so backCallback runs and
     * finishes.
     */
    fun closeConsent() {
        if (viewModel.isFromStartup()) {
            setResult(-1)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model and lifecycle owner are attached. The
        // lifecycle owner lets lifecycle-aware data bound in the layout update it.
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_consent)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        ItemViewUtils.setSystemBarColor(window, this, R.color.Grey1, true)
        val textView = binding.tvReadFull
        // The privacy link comes from the app settings, with the bundled string resource used when
        // that setting is null.
        val privacyUrl = viewModel.settingsRepository.getAppSettings().privacyUrl
            ?: getString(R.string.tgtg_privacy_policy_button_url)
        CoroutineLauncher.setClickableText(textView, CoroutineLauncher.createLinkText(R.string.tracking_consent_text_detail_first, R.string.tgtg_privacy_policy_button_text, this, privacyUrl), null, 6)
        onBackPressedDispatcher.addCallback(backCallback)
        val trackingConsentBinding = binding
        trackingConsentBinding.acceptAllButton.setOnClickListener {
            viewModel.acceptAll()
        }
        trackingConsentBinding.saveButton.setOnClickListener {
            // Both choices come from the binding's current variables. For example, ads off and
            // analytics on give trackConsentChoice(true, false) and then saveConsent(false, true,
            // false).
            val showAds = trackingConsentBinding.showAds
            val allowAnalytics = trackingConsentBinding.allowAnalytics
            viewModel.trackConsentChoice(allowAnalytics, showAds)
            if (showAds) {
                viewModel.acceptAds(allowAnalytics)
            } else {
                viewModel.saveConsent(false, allowAnalytics, false)
            }
        }
        // Accepting ads from this button always passes true for analytics.
        trackingConsentBinding.acceptAdsButton.setOnClickListener {
            viewModel.acceptAds(true)
        }
        trackingConsentBinding.closeButton.setOnClickListener {
            closeConsent()
        }
        trackingConsentBinding.skipButton.setOnClickListener {
            closeConsent()
        }
        trackingConsentBinding.backButton.setOnClickListener {
            closeConsent()
        }
        trackingConsentBinding.dismissButton.setOnClickListener {
            closeConsent()
        }
        trackingConsentBinding.adsDetailButton.setOnClickListener { openDetail(ConsentDetail.ADS) }
        trackingConsentBinding.analyticsDetailButton.setOnClickListener { openDetail(ConsentDetail.ANALYTICS) }
        finishSetup()
        // Stored consent is loaded only outside a startup launch, after all listeners are set.
        if (!viewModel.isFromStartup()) {
            viewModel.loadTrackingConsent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back handler so the dispatcher no longer holds it after the activity is
        // gone.
        backCallback.remove()
    }
}
