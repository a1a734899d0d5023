/*
 * Runs a screen action chosen by kind: 0 redeems the view model's selected reward, and any other
 * value performs a back press through the activity's dispatcher.
 */
package app.torlania

import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity

class TorlaNiaCallback(
    private val activity: TorlaNiaActivity,
    private val kind: Int,
) : () -> Unit { override fun invoke() {
    when (kind) {
        0 -> {
            val viewModel = activity.viewModel
            viewModel.redeemSelectedReward()
        }
        1 -> activity.onBackPressedDispatcher.onBackPressed()
        else -> activity.onBackPressedDispatcher.onBackPressed()
    }
}
}
