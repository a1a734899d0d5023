package app.order.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Clears the flag only after the sheet is hidden and another 500 ms pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun resetRefreshingState(sheetState: SheetState, loadingState: MutableState<Boolean>) {
    sheetState.hide()
    kotlinx.coroutines.delay(500)
    loadingState.value=false
}
