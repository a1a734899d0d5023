/*
 * Lays out a vertically draggable sheet in Compose. An outer full-screen Box reports the available
 * height, and an inner Column, moved by the state's anchored-draggable offset, reports the sheet's
 * own height. Each size change goes to a SheetHeightListener built with the state, the two height
 * holders in swapped order, and a flag of 0 or 1. The offset is read inside the placement lambda,
 * so a drag repositions the sheet without recomposing its content.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import app.browse.bottomsheet.BottomSheetState
import app.browse.bottomsheet.SheetHeightListener
import kotlin.math.roundToInt

/**
 * A sheet over the screen that the user drags between the state's anchors. Both the screen's and
 * the sheet's heights are measured (SheetHeightListener), and the anchors follow them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BadgeDetailsSheet(
    peekHeight: Int,
    state: BottomSheetState,
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
    shape: Shape,
    color: Color,
) {
    // Pixel heights, which stay 0 until the first measure reports them.
    val layoutHeight = remember { mutableIntStateOf(0) }
    val sheetHeight = remember { mutableIntStateOf(0) }
    Box(modifier.fillMaxSize().onSizeChanged(SheetHeightListener(state, layoutHeight, sheetHeight, 0))) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset {
                    val offset = state.anchoredDraggableState.offset
                    // Before the draggable state has anchors, its offset is NaN. In that case the
                    // sheet sits peekHeight above the bottom: a 2000px layout with a 300px peek
                    // places it at y = 1700.
                    IntOffset(0, if (offset.isNaN()) layoutHeight.intValue - peekHeight else offset.roundToInt())
                }
                .anchoredDraggable(state.anchoredDraggableState, Orientation.Vertical)
                .onSizeChanged(SheetHeightListener(state, sheetHeight, layoutHeight, 1))
                .background(color, shape),
            content = content,
        )
    }
}
