/*
 * Switches a state card between its inactive and active look. setInactiveState sets the background
 * and status text colors together. It swaps the collect-within title and timer for the out-of-time
 * label and overlay. It also drives the disabled flash icons through setFlashIconsVisible, which
 * shows them only in the inactive state.
 */
package itemcard

import android.view.View
import androidx.core.content.ContextCompat
import bindings.ItemCardStateBinding

class ItemStateController(
        val binding: ItemCardStateBinding,
        private val callback: ItemChangedCallback
) {
    /** Told of the taps on the card. */
    val listener: ItemChangedCallback
        get() = callback

    fun setInactiveState(isInactive: Boolean) {
        if (isInactive) {
            // The space is hidden in both states.
            binding.space.visibility = View.GONE
            // Background and status text share one color in each state, with a different fixed
            // color per state.
            binding.cardBackground.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, 2131100527)
            )
            binding.statusText.setTextColor(
                    ContextCompat.getColor(binding.root.context, 2131100527)
            )
            binding.collectWithinTitle.visibility = View.GONE
            binding.collectTimer.visibility = View.GONE
            binding.outOfTime.visibility = View.VISIBLE
            binding.inactiveOverlay.visibility = View.VISIBLE
            setFlashIconsVisible(true)
        } else {
            binding.space.visibility = View.GONE
            binding.cardBackground.setBackgroundColor(
                    ContextCompat.getColor(binding.root.context, 2131100545)
            )
            binding.statusText.setTextColor(
                    ContextCompat.getColor(binding.root.context, 2131100545)
            )
            binding.collectWithinTitle.visibility = View.VISIBLE
            binding.collectTimer.visibility = View.VISIBLE
            binding.outOfTime.visibility = View.GONE
            binding.inactiveOverlay.visibility = View.GONE
            setFlashIconsVisible(false)
        }
    }

    /**
     * Both disabled icons always share one visibility; false uses GONE, so they take no layout
     * space.
     */
    fun setFlashIconsVisible(show: Boolean) {
        binding.flashIcons.ivFlashDisabled.visibility = if (show) View.VISIBLE else View.GONE
        binding.flashIcons.ivFlashSalesRimDisabled.visibility = if (show) View.VISIBLE else View.GONE
    }
}
