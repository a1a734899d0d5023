package app.order.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as ModalSheetState
import androidx.compose.runtime.MutableState

/**
 * Clears the flag only after the sheet is hidden and another 500 ms pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun resetLoadingState(repository: ModalSheetState, loadingState: MutableState<Boolean>) {
    repository.hide()
    kotlinx.coroutines.delay(500)
    loadingState.value=false
}
