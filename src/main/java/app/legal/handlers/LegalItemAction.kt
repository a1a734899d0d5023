/*
 * Runs the action for one row of the legal screen's privacy section, chosen by the fixed index it
 * was built with. Index 0 starts the privacy action screen through the activity's result launcher.
 * Index 1 opens the privacy policy URL in a web view when online and shows a no-connection toast
 * otherwise. Index 2 opens the open source licences list. Any other index starts the tracking
 * consent screen for a result, with the default animation instead of the slide.
 */
package app.legal.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import androidx.core.app.ActivityOptionsCompat
import app.core.CalendarHelper
import app.core.ItemViewUtils
import webview.WebViewLauncher

class LegalItemAction(
    val activity: LegalActivity,
    val index: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                val intent = Intent(activity, PrivacyActionActivity::class.java)
                intent.putExtra("ACTION", "SEND_DATA")
                val options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                // Launching through the activity's registered launcher delivers the result to that
                // launcher's callback.
                activity.privacyActionLauncher.launch(intent, options)
            }

            1 -> {
                if (ItemViewUtils.isOnline(activity)) {
                    WebViewLauncher.open(
                        activity,
                        "privacy",
                        activity.viewModel.userRepository.getSettings().privacyUrl,
                        R.string.legal_privacy_policy_title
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
                // The title is set through a static call rather than on the intent, so it must
                // happen before the start call below.
                OssLicensesMenuActivity.setActivityTitle(activity.resources.getString(R.string.legal_open_source))
                activity.startActivity(
                    Intent(activity, OssLicensesMenuActivity::class.java),
                    CalendarHelper.makeCustomAnimationBundle(activity, R.anim.slide_in_right, R.anim.slide_out_left),
                )
            }

            else -> {
                val intent = Intent(activity, TrackingConsentActivity::class.java)
                intent.putExtra("IS_FROM_APP_START", false)
                // The activity's onActivityResult must check for request code 1100 to receive this
                // screen's result.
                activity.startActivityForResult(intent, 1100, CalendarHelper.makeDefaultAnimationBundle(activity))
            }
        }
    }
}
