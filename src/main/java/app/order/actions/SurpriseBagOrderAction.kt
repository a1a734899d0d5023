/*
 * Maps a caseIndex to one of the order screen's actions, so one function type can serve as many
 * click callbacks. Indices 2 and 4 launch the status and sync loaders on viewModelScope, 9 to 11
 * each retry with the application context, and 1 and 7 both call handleOrderAction. Any index
 * outside 0 to 11 finishes the activity.
 */
package app.order.actions

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsScreen
import app.core.AlertDialogBuilder
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.launch

internal class SurpriseBagOrderAction(
    private val activity: SurpriseBagOrderActivity,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() { when (caseIndex) {
        0 -> activity.recreate()
        1 -> activity.handleOrderAction()
        2 -> {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch { OrderStatusLoader(viewModel)() }
            Unit
        }
        // The dialog cannot be cancelled, and the activity is finished with its exit transition
        // straight after showing it.
        3 -> {
            val builder = AlertDialogBuilder(activity)
            builder.cancelable = false
            builder.show()
            activity.finishAfterTransition()
        }
        4 -> {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch { OrderSyncLoader(viewModel)() }
            Unit
        }
        5 -> activity.onBackPressedDispatcher.onBackPressed()
        6 -> activity.viewModel.track(AnalyticsScreen.TEMP_BUTTON_ASK_A_FRIEND, null)
        7 -> activity.handleOrderAction()
        8 -> {
            // Package is passed under both the legacy and the platform extra keys
            val i = Intent()
            i.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            i.putExtra("app_package", activity.packageName)
            i.putExtra("app_uid", activity.applicationInfo.uid)
            i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivity(i)
        }
        9 -> activity.viewModel.retry(activity.applicationContext)
        10 -> {
            activity.viewModel.retry(activity.applicationContext)
        }
        11 -> activity.viewModel.retry(activity.applicationContext)
        else -> activity.finish()
    }
    }
}
