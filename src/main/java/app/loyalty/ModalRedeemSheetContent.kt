/*
 * Wraps the view-based redeem bottom sheet as Compose column content. The factory inflates the
 * sheet layout unattached and stores its binding as the root view's tag. The update block reads
 * that binding back and passes it to a remembered RedeemSheetViewBinder, which fills the views and
 * wires the listeners.
 */
package app.loyalty

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.order.actions.OrderViewModel
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.coroutines.CoroutineScope
import redeem.RedeemListener

/**
 * Returns the content lambda instead of drawing, so callers hand it to a column-scoped slot; the
 * modifier is widened to full width with wrapped height.
 */
fun ModalRedeemSheetContent(
    modifier: Modifier,
    order: Order?,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    activity: Activity,
    viewModel: OrderViewModel,
    flags: Int,
    redeemListener: RedeemListener,
    specialRewardClaimed: MutableState<Boolean>,
    specialRewardData: MutableState<SpecialReward?>,
): @Composable ColumnScope.() -> Unit = {
    val base = modifier.fillMaxWidth().wrapContentHeight()
    // The binder is only recreated when one of its inputs changes.
    val function = remember(order, scope, onDismiss, activity, viewModel, flags, redeemListener) {
        // The two MutableState holders are not remember keys, and the binder reads their values on
        // each run. That read happens inside the update block, so a change to either state re-runs
        // the binding.
        RedeemSheetViewBinder(
            order, scope, onDismiss, activity, viewModel, flags, specialRewardClaimed, redeemListener,
            specialRewardData
        )
    }
    // The registry serves no ui-viewbinding (AndroidViewBinding): Compose's AndroidView inflates
    // the same binding, which the root keeps as its tag for the update block.
    AndroidView({ context ->
        RedeemSheetBindingInflater(LayoutInflater.from(context), FrameLayout(context), false).let { it.root.tag = it; it.root }
    }, base) { root -> function(root.tag as OrderRedeemBottomSheetBinding) }
}
