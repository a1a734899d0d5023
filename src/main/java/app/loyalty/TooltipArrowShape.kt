/*
 * Path builder for a tooltip outline: a rounded box plus a triangular arrow, above the box when
 * kind is 0 and below it otherwise. Arrow and corner sizes are read from the Ref holders on each
 * call, so a new value appears in the next path built.
 */
package app.loyalty

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

class TooltipArrowShape(
    private val arrowHeightPx: Ref.FloatRef,
    private val cornerRadiusPx: Ref.FloatRef,
    private val xOffsetPx: Float,
    private val arrowWidthPx: Ref.FloatRef,
    private val kind: Int,
) : kotlin.jvm.functions.Function3<Path, Size, LayoutDirection, Unit> {
    override fun invoke(
        path: Path,
        size: Size,
        layoutDirection: LayoutDirection,
    ) {
        // Kind 0 leaves the top arrowHeight of the size for the arrow, and the box runs from there
        // to the bottom edge.
        if (kind == 0) {
            // Arrow above the box, pointing up
            val roundRect =
                RoundRect(
                    rect =
                        Rect(
                            topLeft = Offset(0f, arrowHeightPx.element),
                            bottomRight = Offset(size.width, size.height),
                        ),
                    cornerRadius = CornerRadius(cornerRadiusPx.element),
                )
            path.addRoundRect(roundRect)
            // The triangle runs from its right base corner to an apex at half the arrow width and
            // back to xOffsetPx. For example, width 20 and offset 40 give a base from 60 to 40
            // with the apex at 50.
            path.moveTo(arrowWidthPx.element + xOffsetPx, arrowHeightPx.element)
            path.lineTo(arrowWidthPx.element / 2 + xOffsetPx, 0f)
            path.lineTo(xOffsetPx, arrowHeightPx.element)
        } else {
            // Arrow below the box, pointing down
            val roundRect =
                RoundRect(
                    rect =
                        Rect(
                            topLeft = Offset(0f, 0f),
                            bottomRight = Offset(size.width, size.height - arrowHeightPx.element),
                        ),
                    cornerRadius = CornerRadius(cornerRadiusPx.element),
                )
            path.addRoundRect(roundRect)
            // Same triangle, mirrored: its base lies on the box's bottom edge and its apex touches
            // size.height.
            path.moveTo(arrowWidthPx.element + xOffsetPx, size.height - arrowHeightPx.element)
            path.lineTo(arrowWidthPx.element / 2 + xOffsetPx, size.height)
            path.lineTo(xOffsetPx, size.height - arrowHeightPx.element)
        }
    }
}
