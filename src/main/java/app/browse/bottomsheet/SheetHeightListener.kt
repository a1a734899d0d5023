/*
 * Size-change callback that records one measured height and rebuilds the sheet's anchors once both
 * heights are positive. variant decides whether the stored value is the layout height or the sheet
 * height, so the update fires from whichever measurement makes both values available.
 */
package app.browse.bottomsheet

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

class SheetHeightListener(
    val bottomSheetState: BottomSheetState,
    val measuredHeight: MutableIntState,
    val otherHeight: MutableIntState,
    val variant: Int,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val height = size.height
        // Stored before any check, so a zero size still overwrites the previous value and only
        // skips the anchor update.
        measuredHeight.intValue = height
        when (variant) {
            // measuredHeight is the layout height, otherHeight the sheet height
            0 -> {
                if (measuredHeight.intValue <= 0) return

                if (otherHeight.intValue > 0) {
                    bottomSheetState.updateAnchors(
                        layoutHeight = measuredHeight.intValue,
                        sheetHeight = otherHeight.intValue,
                    )
                }
            }
            // measuredHeight is the sheet height, otherHeight the layout height
            else -> {
                // If the other height has not been measured yet it is still 0, and nothing happens
                // until it becomes positive.
                if (otherHeight.intValue > 0 && measuredHeight.intValue > 0) {
                    bottomSheetState.updateAnchors(
                        layoutHeight = otherHeight.intValue,
                        sheetHeight = measuredHeight.intValue,
                    )
                }
            }
        }
    }
}
