/*
 * Holds one flash-sale card and, in its companion, switches the card between an active look with a
 * live countdown and a sold-out look. The adapter's bind calls updateState, and updateState calls
 * itself with soldOut true when the countdown's finish callback runs, so the row turns grey
 * without being rebound. Each holder keeps its current timer job in timerJob; updateState replaces
 * it and the adapter's onViewRecycled cancels it.
 */
package app.discover3

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.DateFormatUtils
import bindings.DiscoverBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import launchers.CoroutineLauncher

class FlashSalesViewHolder(
    val adapter: DiscoverBucketAdapter,
    val binding: DiscoverBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The countdown running for this holder, or null; kept so that a new bind or recycling can
     * cancel it.
     */
    var timerJob: Job? = null
    /**
     * Every countdown for this holder is launched in this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        fun updateState(
            vHolder: FlashSalesViewHolder, adapter: DiscoverBucketAdapter, item: FlashSalesItem,
            soldOut: Boolean, remainingTime: Long?
        ) {
            val binding = vHolder.binding
            // Sold-out look: grey container and price, the out-of-time label in place of the
            // timer, and the inactive overlay and disabled flash images shown.
            if (soldOut) {
                binding.space.visibility = View.GONE
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.backColorSecondary
                    )
                )
                binding.price.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.backColorSecondary
                    )
                )
                binding.collectWithinTitle.visibility = View.GONE
                binding.collectTimer.visibility = View.GONE
                binding.outOfTime.visibility = View.VISIBLE

                binding.inactiveOverlay.visibility = View.VISIBLE
                setDisabledVisibility(binding, true)
            } else {
                // The active branch must undo every change the sold-out branch makes, because a
                // holder last shown as sold out can be rebound to an active item.
                binding.space.visibility =
                    if (adapter.displayType == DisplayType.HORIZONTAL) View.VISIBLE else View.GONE
                binding.container.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.labelColorPrimary
                    )
                )
                binding.price.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.labelColorPrimary
                    )
                )
                binding.collectWithinTitle.visibility = View.VISIBLE
                binding.collectTimer.visibility = View.VISIBLE
                binding.outOfTime.visibility = View.GONE
                binding.inactiveOverlay.visibility = View.GONE
                setDisabledVisibility(binding, false)

                // A running countdown is cancelled first so an older timer does not keep writing
                // into this card. The first callback redraws the row as sold out with no time
                // left; the second writes each formatted remaining value into collectTimer.
                remainingTime?.let { timeLeft ->
                    if (vHolder.timerJob?.isActive == true) {
                        vHolder.timerJob?.cancel(null)
                        vHolder.timerJob = null
                    }
                    vHolder.timerJob = CoroutineLauncher.launch(
                        vHolder.scope,
                        timeLeft,
                        {
                            updateState(vHolder, adapter, item, true, null)
                        },
                        {
                            val formattedTime = DateFormatUtils.formatTimeRemaining(it)
                            binding.collectTimer.text = formattedTime
                        }
                    )
                }

            }

            // Set in both branches, so sold-out cards still open the item details.
            binding.card.setOnClickListener {
                adapter.listener?.onItemsClicked(
                    item,
                    listOf(
                        Event(Event.Type.VIEW_DETAILS, item.information.itemId, item.store.storeId)
                    )
                )
            }
        }

        fun setDisabledVisibility(binding: DiscoverBinding, visibility: Boolean) {
            binding.imageBinding.ivFlashDisabled.visibility =
                if (visibility) View.VISIBLE else View.GONE
            binding.imageBinding.ivFlashSalesRimDisabled.visibility =
                if (visibility) View.VISIBLE else View.GONE
        }
    }
}
