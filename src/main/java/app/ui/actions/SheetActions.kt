package app.ui.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A bottom sheet's action of a screen drawn by ScreenContent, by [kind]. Kind 14 closes the
 * vouchers' add-a-code sheet: the sheet slides down, then the screen stops showing it (and forgets
 * the last code's error).
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetActions(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val host: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            14 -> {
                val activity = host as VoucherActivity
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    activity.viewModel.setShowAddVoucher(false)
                }
            }
        }
    }
}
