/*
 * Builds the sheet's drag anchors: for each SheetValue it picks a height fraction, scales it by
 * fullHeight, caps the result at maxOffset and places that anchor the capped distance above
 * collapsedOffset.
 */
package app.browse.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig

@OptIn(ExperimentalFoundationApi::class)
class AnchorsBuilder(
    val fullHeight: Int,
    val collapsedOffset: Int,
    val maxOffset: Int,
) : (DraggableAnchorsConfig<SheetValue>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<SheetValue>) {
        val entries = SheetValue.entries
        for (i in entries.indices) {
            val state = entries[i]
            val fraction = when (state) {
                SheetValue.Hidden -> state.heightFraction ?: 0.0f
                SheetValue.HalfExpanded -> 0.42f
                SheetValue.Expanded -> 1.0f
            }
            // Example: fullHeight 1000 with HalfExpanded gives 420; a maxOffset of 300 caps it to
            // 300; collapsedOffset 1200 puts the anchor at 900.
            val requestedOffset = fullHeight * fraction
            val actualOffset = minOf(requestedOffset, maxOffset.toFloat())
            with(config) {
                state at (collapsedOffset - actualOffset)
            }
        }
    }
}
