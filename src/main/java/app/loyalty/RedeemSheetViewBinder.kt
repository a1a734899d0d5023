/*
 * Fills a redeem bottom sheet binding from an order and wires its controls. Each call sets the
 * quantity, order id, store and item names and visibilities. It then attaches close, collect and
 * slide handlers that report to the dismiss callback and the RedeemListener. A redeemed order
 * starts a fade-out whose end launches the confirmation animation and the delayed dismiss in the
 * given scope. A present special reward marks the current user and shows its banner.
 */
package app.loyalty

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableState
import app.order.actions.OrderViewModel
import com.app.tgtg.R
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import extensions.onClick as setOnClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import redeem.RedeemListener
import redeem.RedeemSeekBarListener
import redeemsheet.showSwipeHint
import torlania.SpecialRewardBanner
import utils.SimpleAnimatorListener
import utils.isActivityRunning
import utils.setStoreAndItemNames

class RedeemSheetViewBinder(
    private val order: Order?,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val activity: Activity,
    private val viewModel: OrderViewModel,
    private val flags: Int,
    private val specialRewardClaimed: MutableState<Boolean>,
    private val redeemListener: RedeemListener,
    private val specialRewardData: MutableState<SpecialReward?>,
) : (OrderRedeemBottomSheetBinding) -> Unit {
    /**
     * Runs from AndroidView's update block, so it may run more than once on the same binding.
     */
    override fun invoke(binding: OrderRedeemBottomSheetBinding) {
        val textView = binding.tvQuantity
        val root = binding.root
        val string = root.context.getString(R.string.modal_collect_order_quantity)
        val quantityText = String.format(string, order?.quantity.toString())
        textView.text = quantityText
        // The order info and redeem container
        // show while tap-to-collect hides.
        binding.orderInfoView.visibility = View.VISIBLE
        root.background = null
        binding.redeemContainer.visibility = View.VISIBLE
        val tapToCollectView = binding.tapToCollectView
        tapToCollectView.visibility = View.GONE
        val orderId = order?.orderId
        binding.tvOrderId.text = orderId
        val redeemer = binding.orderRedeemer
        // The state is compared to REDEEMED, so a null order skips this branch and is smart-cast
        // non-null inside it.
        if (order?.state == OrderState.REDEEMED) {
            // Fade out the redeemer, then show the confirmation and close the sheet later.
            val animator = redeemer.animate().alpha(0f).setDuration(250L)
            val listener = SimpleAnimatorListener()
            // Both coroutines start together when the 250 ms fade ends. The confirmation takes
            // about 300 ms plus its playback, while the dismiss fires 180000 ms later.
            listener.onEnd = {
                scope.launch(block = ShowConfirmationAnimation(binding.collectedLayout, binding))
                scope.launch(block = DelayedCallback(onDismiss))
            }
            animator.setListener(listener).start()
            // The claim is sent at once, not after the fade. It is sent only while the activity is
            // running, the order is eligible and no reward has been claimed yet.
            if (isActivityRunning(activity) && order.isEligibleForReward && !specialRewardClaimed.value) {
                viewModel.claimSpecialReward(order.orderId)
            }
        }
        // Any positive flags value shows the swipe hint; zero or below skips it.
        if (flags > 0) {
            val slide = redeemer.binding.slideCollect
            showSwipeHint(slide)
        }
        val context = root.context
        val storeName = binding.storeNameBottomSheet
        val storeNameAndBranch = order?.storeNameAndBranch
        val itemName = binding.tvBottomsheetItemName
        // Without an order the quantity falls back to 1.
        setStoreAndItemNames(context, storeName, storeNameAndBranch, itemName, order?.itemName, order?.quantity ?: 1)
        val close = binding.imClose
        close.setOnClick { onDismiss() }
        val collect = redeemer.binding.btnCollect
        collect.setOnClick { redeemListener.onRedeem() }
        redeemer.binding.slideCollect.setOnSeekBarChangeListener(RedeemSeekBarListener(redeemListener, binding))
        val value = specialRewardData.value
        if (value != null) {
            viewModel.userManager.getCurrentUser().setHasTorlaNia(true)
            val composeView = binding.specialRewardView
            composeView.visibility = View.VISIBLE
            composeView.setContent { SpecialRewardBanner(value) }
        }
    }
}
