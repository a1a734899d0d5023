/*
 * Holds the sheet's drag state together with its dismiss and hide callbacks. The drag state starts
 * half expanded. Its anchors are rebuilt through updateAnchors once the layout and sheet heights
 * are known.
 */
package app.browse.bottomsheet

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors

@OptIn(ExperimentalFoundationApi::class)
class BottomSheetState(
    val peekHeight: Int,
    val onDismiss: () -> Unit,
    val onHideCompleted: () -> Unit,
    animationSpec: AnimationSpec<Float>,
    confirmValueChange: (SheetValue) -> Boolean,
) {
    val anchoredDraggableState: AnchoredDraggableState<SheetValue> =
        AnchoredDraggableState(
            initialValue = SheetValue.HalfExpanded,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { 125f },
            snapAnimationSpec = animationSpec,
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = confirmValueChange
        )

    fun updateAnchors(layoutHeight: Int, sheetHeight: Int) {
        // The peek height is excluded from the travel distance: layout 2000 and peek 200 give
        // fullHeight 1800. layoutHeight serves as the collapsed offset and sheetHeight as the cap.
        val fullHeight = layoutHeight - peekHeight
        anchoredDraggableState.updateAnchors(
            DraggableAnchors(AnchorsBuilder(fullHeight, layoutHeight, sheetHeight))
        )
    }
}
