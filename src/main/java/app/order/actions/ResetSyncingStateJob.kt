package app.order.actions

import app.order.ModalSheetState
import androidx.compose.runtime.MutableState

/**
 * Clears the flag only after awaitHidden returns and another 500 ms pass.
 */
suspend fun resetSyncingState(repository: ModalSheetState, loadingState: MutableState<Boolean>) {
    repository.awaitHidden()
    kotlinx.coroutines.delay(500)
    loadingState.value=false
}
