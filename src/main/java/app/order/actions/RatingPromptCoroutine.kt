/*
 * Waits 350 ms, then opens RatingActivity for the order held in the view model's orderState, after
 * first cancelling all local notifications. If orderState is null at that point, nothing happens.
 */
package app.order.actions

import android.content.Intent
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import kotlinx.coroutines.delay
import rating.RatingSource
import utils.customAnimationOptions

class RatingPromptCoroutine(
	private val activity: SurpriseBagOrderActivity,
	private val orderId: Int
) {
	suspend operator fun invoke() {
		delay(350L)
		activity.viewModel.orderState.value?.let { order ->
			activity.localNotificationManager.cancelAll()
			val source = RatingSource.ORDER
			val intent = Intent(activity, RatingActivity::class.java).apply {
				putExtra("order", order)
				putExtra("rating", orderId)
				putExtra("source", source)
			}
			// Request code 128 marks this launch when the result returns to the activity.
			activity.startActivityForResult(
				intent,
				128,
				customAnimationOptions(activity, 2130772024, 2130772036)
			)
		}
	}
}
