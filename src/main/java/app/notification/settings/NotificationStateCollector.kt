/*
 * Keeps the fragment's secondary button clear of the bottom inset by collecting the holder's
 * donationState flow and applying each emitted bottom value. run stays suspended for as long as
 * the flow keeps emitting.
 */
package app.notification.settings

import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import android.widget.Button
import app.core.ItemViewUtils
import app.filter.BannerInsets as ScreenState
import explanation.ExplanationSource as ScreenStateHolder

class NotificationStateCollector(private val flowSource: ScreenStateHolder, private val fragment: NotificationExplanationFragment) {
    suspend fun run() {
        flowSource.donationState.collect { state: ScreenState ->
            val btnNegative: Button = (fragment.binding!!).secondaryButton as Button
            ItemViewUtils.applyBottomInset(btnNegative, state.bottom)
        }
    }
}
