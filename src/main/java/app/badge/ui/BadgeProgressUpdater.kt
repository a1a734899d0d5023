/*
 * Writes a badge's progress fraction, currentProgress divided by maxProgress, into a Compose float
 * state each time it is called; the IntSize argument is ignored.
 */
package app.badge.ui

import com.app.tgtg.model.remote.badge.BadgeProgress
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

class BadgeProgressUpdater(
    private val badgeProgress: BadgeProgress,
    private val progress: MutableFloatState,
    private val kind: Int
) : (IntSize) -> Unit {
    override fun invoke(p1: IntSize) {
        // All three kinds compute the same float division. For example, 3 of 4 gives 0.75, while a
        // maxProgress of 0 yields Infinity or NaN rather than throwing.
        when (kind) {
            0 -> progress.floatValue = ((badgeProgress.currentProgress.toFloat() / badgeProgress.maxProgress.toFloat()))
            1 -> progress.floatValue = ((badgeProgress.currentProgress.toFloat() / badgeProgress.maxProgress.toFloat()))
            else -> progress.floatValue = ((badgeProgress.currentProgress.toFloat() / badgeProgress.maxProgress.toFloat()))
        }
    }
}
