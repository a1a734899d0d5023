/*
 * Wraps a confirmation dialog as a composable lambda: invoking it forwards the stored resource ids
 * and both click callbacks to showConfirmDialog, together with the caller's composer.
 */
package app.rewards.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.showConfirmDialog

class ConfirmDialogContent(
	private val titleRes: Int,
	private val messageRes: Int,
	private val positiveRes: Int,
	private val negativeRes: Int,
	private val iconRes: Int,
	private val onPositiveClick: () -> Unit,
	private val onNegativeClick: () -> Unit,
	private val changedFlags: Int
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, unused: Int) {
		// The second argument is ignored; the stored flags, with their lowest bit set, go through
		// updateChangedFlags and are passed on instead.
		val changed = updateChangedFlags(changedFlags or 1)
		showConfirmDialog(
			titleRes,
			messageRes,
			positiveRes,
			negativeRes,
			iconRes,
			onPositiveClick,
			onNegativeClick,
			composer,
			changed
		)
	}
}
