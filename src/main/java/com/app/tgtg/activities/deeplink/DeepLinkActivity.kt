package com.app.tgtg.activities.deeplink

import analytics.AnalyticsScreen
import android.os.Bundle
import androidx.activity.viewModels
import app.auth.TokenManager
import app.deeplink.DeepLink
import app.deeplink.DeepLinkAction
import app.deeplink.DeepLinkParser
import app.deeplink.EmailLoginDeepLink
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import deeplink.DeepLinkViewModel
import navigation.ActivityLaunchTarget

/**
 * Opens the deep links (com.app.tgtg://<path>, the paths of the manifest's intent filters): a link
 * runs its callback here and the screen closes. A path that no link has opens the home screen; a
 * link other than the e-mail login's needs a logged-in user, and sends one who is not to the login
 * screen (DeepLinkAction: 0 a login link that failed, 1 where a link leads, else log in first).
 */
class DeepLinkActivity : BaseActivity() {

    val viewModel: DeepLinkViewModel by viewModels()

    var deepLink: DeepLink? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loginFailed.observe(this) { DeepLinkAction(this, 0).invoke(it) }
        viewModel.launchTarget.observe(this) { DeepLinkAction(this, 1).invoke(it) }
        if (savedInstanceState != null) return
        val link = DeepLinkParser.parse(intent.data)
        deepLink = link
        when {
            link == null -> DeepLinkAction(this, 1).invoke(ActivityLaunchTarget(MainActivity::class.java, clearTop = true))
            link is EmailLoginDeepLink -> link.callback.invoke(this)
            !TokenManager().isLoggedIn() -> DeepLinkAction(this, 2).invoke(R.string.login_deep_link_log_in)
            else -> {
                viewModel.eventTrackingManager.trackEvent(AnalyticsScreen.ACTION_DEEPLINK_OPENED, link.parameters)
                link.action?.invoke(viewModel)
                link.callback?.invoke(this)
                finish()
            }
        }
    }
}
