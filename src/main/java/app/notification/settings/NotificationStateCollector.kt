package app.notification.settings

import utils.CloseUtils
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import android.widget.Button
import app.core.ItemViewUtils
import uistate.ScreenState
import uistate.ScreenStateHolder

class NotificationStateCollector(private val flowSource: ScreenStateHolder, private val fragment: NotificationExplanationFragment) {
    suspend fun run() {
        // Every emitted state rebinds the negative button to state.bottom.
        CloseUtils.collectFlow(flowSource.state) { state: ScreenState ->
            val btnNegative: Button = (fragment.binding!!).btnNegative as Button
            ItemViewUtils.bind(btnNegative, state.bottom)
        }
    }
}
