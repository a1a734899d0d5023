package app.browse.bottomsheet

import androidx.compose.material.animateTo
import kotlinx.coroutines.CoroutineScope

class HideSheetCoroutine(
    val state: BottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Passes on the last drag velocity so a fling carries into the hide animation.
        state.anchoredDraggableState.animateTo(
            targetValue = SheetValue.Hidden,
            velocity = state.anchoredDraggableState.lastVelocity
        )
    }
}
