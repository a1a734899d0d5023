package redeem

import android.animation.ObjectAnimator
import android.widget.SeekBar
import com.app.tgtg.databinding.OrderRedeemBottomSheetBinding

/**
 * The collect sheet's slider: a slide let go at the end redeems the order (once: the slider and
 * the button then take no more input); let go before, the slider slides back to its start.
 */
class RedeemSeekBarListener(
    private val listener: RedeemListener,
    private val binding: OrderRedeemBottomSheetBinding,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar.progress >= seekBar.max) {
            seekBar.isEnabled = false
            binding.orderRedeemer.binding.btnCollect.isEnabled = false
            listener.onRedeem()
        } else {
            ObjectAnimator.ofInt(seekBar, "progress", seekBar.progress, 0).setDuration(250L).start()
        }
    }
}
