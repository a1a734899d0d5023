/*
 * Runs a list that mixes plain item cards with flash-sale detail cards, choosing the layout by
 * view type. While a flash-sale row is on screen, a countdown coroutine runs for it: attaching the
 * row starts one from the time left computed at bind, and detaching cancels it, so each holder has
 * at most one running job. Taps on a flash sale are passed to listener, and updateState redraws a
 * card's sold-out state and timer text.
 */
package items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DateFormatUtils
import callback.ResultListener
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import launchers.CoroutineLauncher
import databinding.ItemCardBinding
import databinding.ItemWithDetailV2Binding
import itemcard.ItemChangedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.callbacks.LambdaDispatcher
import listitems.ItemAdapterBase
import listitems.ItemViewHolder
import java.util.ArrayList

class FlashSalesAdapter(
    private val itemChangedCallback: ItemChangedCallback,
    list: ArrayList<*>
) :
    ItemAdapterBase(itemChangedCallback, list) {
    /**
     * Countdowns are launched in this scope, which uses the main dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var items: List<*>? = null

    /** Told of a tapped flash sale (the item). */
    var listener: ResultListener? = null

    fun onItemClick(item: FlashSalesItem) {
        // Does nothing when no listener is set.
        listener?.onResult(item)
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        val flashSalesItemViewHolder = holder as? FlashSalesItemViewHolder
        flashSalesItemViewHolder?.let {
            // A job left from an earlier attach is cancelled first so that two countdowns never
            // update the same row.
            if (it.countdownJob?.isActive == true) {
                it.countdownJob?.cancel(null)
            }

            val timeUntilEnd = flashSalesItemViewHolder.timeUntilEnd
            // timeUntilEnd was computed in bind, so the countdown starts from that value: for
            // example, 90000 ms left at bind starts a 90000 ms countdown even if the row attaches
            // later. Rows with no time left, or with an unknown end (0), get no countdown.
            if (timeUntilEnd > 0) {
                it.countdownJob =
                    CoroutineLauncher.startCountdown(
                        scope = flashSalesItemViewHolder.adapter.scope,
                        timeInMillis = timeUntilEnd,
                        onTick = LambdaDispatcher(
                            flashSalesItemViewHolder,
                            15
                        ),
                        onFinish = ItemFavoriteCoroutine(
                            flashSalesItemViewHolder,
                            null
                        )
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = when (viewType) {
            // itemViewType and flashSaleViewType come from ItemAdapterBase; any other view type
            // throws IllegalStateException.
            itemViewType -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                ItemCardBinding.inflate(
                    layoutInflater,
                    null,
                    false
                ).let { itemBinding ->
                    ItemCardViewHolder(
                        itemBinding = itemBinding,
                        itemChangedCallback = itemChangedCallback
                    )
                }
            }
            flashSaleViewType -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                // Inflated against parent without attaching, so the row gets parent-derived layout
                // params while RecyclerView adds the view itself.
                ItemWithDetailV2Binding.inflate(
                    layoutInflater,
                    parent,
                    false
                ).let { FlashSalesItemViewHolder(this, it, itemChangedCallback) }
            }
            else -> error("view not set")
        }
        return itemView
    }

    override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val flashSalesItemViewHolder = holder as? FlashSalesItemViewHolder
        flashSalesItemViewHolder?.let {
            it.countdownJob?.let {
                if (it.isActive) it.cancel(null)
            }
        }
    }

    companion object {
        /** Draws a card sold out or counting down; a time left goes on its timer. */
        fun updateState(
            adapter: FlashSalesAdapter, holder: FlashSalesItemViewHolder, item: FlashSalesItem,
            soldOut: Boolean, remainingTime: Long?
        ) {
            holder.binder.setInactiveState(soldOut)
            remainingTime?.let { holder.binder.binding.collectTimer.text = DateFormatUtils.formatTimeRemaining(it) }
        }
    }
}
