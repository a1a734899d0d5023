/*
 * Applies each top and bottom value from donationState as insets on the header and content,
 * suspending for as long as collection runs.
 */
package app.login.email

import com.app.tgtg.activities.login.email.EmailAccessActivity
import app.core.ItemViewUtils

suspend fun EmailAccessActivity.collectFlow() {
            donationState.collect {
                ItemViewUtils.applyTopInset(
                    binding!!.header,
                    it.top
                )

                ItemViewUtils.applyBottomInset(
                    binding!!.content,
                    it.bottom
                )
            }
        }
