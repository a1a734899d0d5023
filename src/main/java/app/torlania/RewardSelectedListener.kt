/*
 * Handles a reward being picked on the screen: it records the reward as the view model's
 * selection, publishes it to the selection flow, then sets the Compose state to true. Every kind
 * value runs these same steps.
 */
package app.torlania

import com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import androidx.compose.runtime.MutableState

class RewardSelectedListener(
    private val activity: TorlaNiaActivity,
    private val rewardSelectedDelegate: MutableState<Boolean>,
    private val kind: Int,
) : (SpecialReward) -> Unit { override fun invoke(reward: SpecialReward) {
    when (kind) {
        0 -> {
            val viewModel = activity.viewModel
            // Assigned before publishing because publishSelectedReward reads the lateinit field.
            viewModel.selectedReward = reward
            val viewModel2 = activity.viewModel
            viewModel2.publishSelectedReward()

            rewardSelectedDelegate.value = true
        }
        else -> {
            val viewModel = activity.viewModel
            viewModel.selectedReward = reward
            val viewModel2 = activity.viewModel
            viewModel2.publishSelectedReward()

            rewardSelectedDelegate.value = true
        }
    }
}
}
