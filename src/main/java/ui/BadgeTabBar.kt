package ui

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.browse.bottomsheet.BottomSheetState
import app.browse.bottomsheet.SheetValue

/** The sheets' shared state holders. */
object BadgeTabBar {

    /**
     * A sheet state kept across compositions: it peeks peekHeight px, and onHideCompleted runs
     * once it has settled at Hidden.
     */
    @Composable
    fun rememberSheetState(peekHeight: Int, onDismiss: () -> Unit, onHideCompleted: () -> Unit): BottomSheetState =
        remember(peekHeight) {
            BottomSheetState(
                peekHeight,
                onDismiss,
                onHideCompleted,
                tween(),
            ) { value ->
                if (value == SheetValue.Hidden) onHideCompleted()
                true
            }
        }
}
