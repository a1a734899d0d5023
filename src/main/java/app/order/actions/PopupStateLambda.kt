/*
 * Sets a shared popup state to a fixed value chosen by kind: false, true, null or Pair(false,
 * null). Unlisted kinds set true.
 */
package app.order.actions

import androidx.compose.runtime.MutableState

class PopupStateLambda(val open: MutableState<Any?>, val kind: Int) : () -> Unit {
	override operator fun invoke() {
		when (kind) {
			0, 1, 2, 6, 7, 8, 9, 11, 13, 14, 15 -> open.value = false
			3, 4, 5 -> open.value = true
			10 -> open.value = null
			12 -> open.value = Pair(false, null)
			else -> open.value = true
		}
	}
}
