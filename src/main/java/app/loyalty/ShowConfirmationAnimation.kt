/*
 * Fades the collected layout in over 250 ms and waits 300 ms. It then plays the confirmation
 * animation up to 60 percent of its progress and hides the animation view once it ends.
 */
package app.loyalty

import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import utils.SimpleAnimatorListener

class ShowConfirmationAnimation(
    private val layout: LinearLayout,
    private val binding: OrderRedeemBottomSheetBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Alpha is reset to 0 before the view is made visible, so it never flashes fully opaque.
        layout.alpha = 0f
        layout.visibility = View.VISIBLE
        layout.animate().alpha(1f).setDuration(250L).start()
        // Cancelling the coroutine during this delay leaves the animation unplayed.
        delay(300L)
        val animationView = binding.animationView
        val animationEnd: () -> Unit = { binding.animationView.visibility = View.GONE }
        animationView.setAnimation("order_collection_confirmed.json")
        // Only the first part of the confirmation animation is played.
        animationView.setMinAndMaxProgress(0f, 0.6f)
        val listener = SimpleAnimatorListener(onEnd = { animationEnd() })
        animationView.addAnimatorListener(listener)
        animationView.playAnimation()
    }
}
