/*
 * Composable entry point that passes all six of its arguments, unchanged, to BadgeDetailsSheet and
 * adds no layout or state of its own.
 */
package app.browse.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.sheet.BadgeDetailsSheet

@Composable
fun BottomSheetContent(
    peekHeight: Int,
    bottomSheetState: BottomSheetState,
    bottomSheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier,
    initialShape: Shape,
    sheetColor: Color,
) {
    // The arguments are positional, so their order must match BadgeDetailsSheet's parameter order.
    BadgeDetailsSheet(
        peekHeight,
        bottomSheetState,
        bottomSheetContent,
        modifier,
        initialShape,
        sheetColor,
    )
}
