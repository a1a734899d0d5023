package app.badge.ui

import com.app.tgtg.model.remote.badge.BadgeProgress
import androidx.compose.runtime.MutableFloatState as T0_2
import androidx.compose.runtime.MutableFloatState as e0_2
import androidx.compose.ui.unit.IntSize as t_2

class BadgeProgressUpdater(
    private val badgeProgress: BadgeProgress,
    private val progress: e0_2,
    private val kind: Int
) : (t_2) -> Unit {
    override fun invoke(p1: t_2) {
        when (kind) {
            // Passes currentProgress / maxProgress as a Float, e.g. 3 of 4 gives 0.75; a
            // maxProgress of 0 yields NaN or Infinity.
            0 -> (progress as T0_2).floatValue = ((badgeProgress.currentProgress.toFloat() / badgeProgress.maxProgress.toFloat()))
            1 -> (progress as T0_2).floatValue = ((badgeProgress.currentProgress.toFloat() / badgeProgress.maxProgress.toFloat()))
            else -> (progress as T0_2).floatValue = ((badgeProgress.currentProgress.toFloat() / badgeProgress.maxProgress.toFloat()))
        }
    }
}
