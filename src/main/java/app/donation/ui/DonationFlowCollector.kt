/*
 * Keeps the donation screen's header and positive button clear of system insets by collecting the
 * activity's inset flow for as long as the calling coroutine runs.
 */
package app.donation.ui

import android.widget.LinearLayout
import android.widget.Button
import com.app.tgtg.activities.donations.DonationActivity
import app.core.ItemViewUtils
import extensions.PriceFormatter

class DonationFlowCollector(
    private val activity: DonationActivity
) {

    // Applies each emitted inset to the header views and the positive button.
    suspend fun collect() {
        activity.insetsFlow.collect { insets ->
            val ibBackContainer = activity.binding.ibBackContainer as LinearLayout
            // Both header views get the same top inset, so they stay level with each other.
            PriceFormatter.updatePadding(ibBackContainer, insets.top, 0, 13)
            val titleEnd = activity.binding.titleEnd
            PriceFormatter.updatePadding(titleEnd, insets.top, 0, 13)
            val btnPositive = activity.binding.btnPositive as Button
            val bottomInset = insets.bottom
            // Only the bottom inset reaches the button.
            ItemViewUtils.applyBottomInset(btnPositive, bottomInset)
        }
    }
}
