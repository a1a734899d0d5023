/*
 * Renders the timer row for an order inside an animated visibility block. Each call reads the
 * order type and the current showOrderColor value, then takes a CollectReminderAction from the
 * composer's remembered slot and passes all three to ComposeComponents.OrderTimerRow.
 */
package app.order.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import callbacks.CollectReminderAction
import com.app.tgtg.model.remote.order.Order
import components.ComposeComponents
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

class AnimatedVisibilityContent(
	private val timestamp: Long,
	private val order: Order,
	private val scope: CoroutineScope,
	private val openBottomSheet: MutableState<Boolean>,
	private val showOrderColor: State<Boolean>
) : kotlin.jvm.functions.Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
	override fun invoke(
		visibilityScope: AnimatedVisibilityScope,
		composer: Composer,
		int: Int
	) {
		val orderType = order.orderType
		val isOrderColorShowing = showOrderColor.value
		// Reuses the remembered callback while the scope and bottom sheet state stay the same
		composer.startReplaceGroup(-1122417232)
		val inputsChanged = composer.changedInstance(scope) or composer.changed(openBottomSheet)
		var onClick = composer.rememberedValue()
		// A new action is built and stored when scope or openBottomSheet has changed, or when
		// nothing has been remembered yet.
		if (inputsChanged || onClick == Composer.Empty) {
			onClick = CollectReminderAction(20, scope, openBottomSheet)
			composer.updateRememberedValue(onClick)
		}
		composer.endReplaceGroup()
		ComposeComponents.OrderTimerRow(
			timestamp,
			orderType,
			isOrderColorShowing,
			onClick as () -> Unit,
			composer,
			0
		)
	}
}
