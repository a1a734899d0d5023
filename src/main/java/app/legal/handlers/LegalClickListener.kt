/*
 * Handles a click on one of the legal screen's rows, choosing the action from the fixed index it
 * was built with. Index 0 opens the terms URL and index 1 the manufacturer terms URL in a web
 * view. Both URLs are read from the activity's view model settings at click time. Any other index
 * sends a back press through the activity's dispatcher. Both web view cases check connectivity
 * first and show a short no-connection toast instead when offline.
 */
package app.legal.handlers

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import app.core.ItemViewUtils
import webview.WebViewLauncher

class LegalClickListener(
    val activity: LegalActivity,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Connectivity is checked on every click, so the row works again once the device
                // reconnects.
                if (ItemViewUtils.isOnline(activity)) {
                    WebViewLauncher.open(
                        activity,
                        "termsAndConditions",
                        activity.viewModel.userRepository.getSettings().termsUrl,
                        R.string.legal_terms_and_conditions_title
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.alert_error_no_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                if (ItemViewUtils.isOnline(activity)) {
                    // This call differs from the index 0 call only in its key, URL getter, title
                    // and last argument.
                    WebViewLauncher.open(
                        activity,
                        "termsAndConditionsManufacturer",
                        activity.viewModel.userRepository.getSettings().manufacturerTermsUrl,
                        R.string.legal_terms_and_conditions_manufacturer_title,
                        true
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.alert_error_no_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Covers every index other than 0 and 1, negative ones included.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
