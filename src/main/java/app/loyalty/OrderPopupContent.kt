/*
 * Composable lambda that renders the order info sheet when kind is 0 and the cancellation info for
 * any other kind.
 */
package app.loyalty

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.app.tgtg.model.remote.order.Order
import app.ui.order.OrderInfoSheet
import app.ui.order.showCancellationInfo

class OrderPopupContent(
    private val order: Order?,
    private val openPopup: () -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The changed argument is ignored; both branches pass the stored flags with the lowest bit
        // set.
        if (kind == 0) {
            OrderInfoSheet(order, openPopup, composer, updateChangedFlags(changedFlags or 1))
        } else {
            showCancellationInfo(order, openPopup, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
