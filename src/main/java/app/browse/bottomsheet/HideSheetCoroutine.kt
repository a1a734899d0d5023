/*
 * Suspending action that animates the sheet's drag state to Hidden. It starts from the last
 * recorded drag velocity, so a fling continues into the hide animation instead of restarting from
 * rest.
 */
package app.browse.bottomsheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.animateToWithDecay
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
class HideSheetCoroutine(
    val state: BottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.anchoredDraggableState.animateToWithDecay(
            targetValue = SheetValue.Hidden,
            velocity = state.anchoredDraggableState.lastVelocity
        )
    }
}
