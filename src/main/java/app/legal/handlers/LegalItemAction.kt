package app.legal.handlers

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import utils.NetworkUtils
import 'com.google.android.material.transition.TransitionUtils',
import webview.WebViewLauncher

class LegalItemAction(
    val activity: LegalActivity,
    val index: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Indexes 0 to 2 have their own branches; any other value opens the tracking consent
        // screen.
        when (index) {
            0 -> {
                val intent = Intent(activity, PrivacyActionActivity::class.java)
                // SEND_DATA is the action passed to the privacy screen, which is launched through
                // the activity's own privacyActionLauncher with a custom animation.
                intent.putExtra("ACTION", "SEND_DATA")
                val options = Z3.c_2(ActivityOptions.makeCustomAnimation(activity, 2130772026, 2130772032))
                activity.privacyActionLauncher.a(intent, options)
            }

            1 -> {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    WebViewLauncher.open(
                        activity,
                        "privacy",
                        activity.getViewModel().repository.getSettings().getPrivacyUrl(),
                        R.string.legal_privacy_policy_title,
                        false,
                        48
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.alert_error_no_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            2 -> {
                // The value is assigned before startActivity, so it is in place before the license
                // menu is launched.
                OssLicensesMenuActivity.s = activity.resources.getString(R.string.legal_open_source)
                activity.startActivity(
                    Intent(activity, OssLicensesMenuActivity::class.java),
                    TransitionUtils.customAnimationBundle(activity, 2130772026, 2130772032),
                )
            }

            else -> {
                val intent = Intent(activity, TrackingConsentActivity::class.java)
                intent.putExtra("IS_FROM_APP_START", false)
                // The result comes back through onActivityResult under request code 1100, and
                // IS_FROM_APP_START false marks this as an entry from the legal screen.
                activity.startActivityForResult(intent, 1100, TransitionUtils.defaultAnimationBundle(activity))
            }
        }
    }
}
