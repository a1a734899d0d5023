/*
 * Binds a flash sale countdown card and runs its timer. bindViewHolder works out the time left
 * until the pickup interval ends. It treats the card as expired when that end is missing, less
 * than one second away, or no items remain, then hands off to updateCountdownState. That function
 * switches the card between the running and expired looks. When running, it starts a coroutine on
 * the holder's scope that ticks hours and minutes and calls back into itself as expired when it
 * finishes. The holder's countdownJob is the shared state: a bind replaces it and onViewRecycled
 * cancels it.
 */
package app.item.list

import adapter.ItemDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import launchers.CoroutineLauncher
import pricing.PriceFormatter as UiUtils
import util.ItemUtils
import util.PickupTimeUtils

class CountdownItemDelegate(val item: BasicItem?, val changeFavorite: (BasicItem) -> Unit) : ItemDelegate() {
    override fun getLayoutId(): Int {
        return R.layout.item_countdown
    }

    /**
     * Stops a still-running countdown and drops the item's favorite listener, so neither can keep
     * writing the old item's state into the reused holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val countdownHolder = holder as CountdownViewHolder
        val job = countdownHolder.countdownJob
        // Only an active job is cancelled and cleared; a job that already finished is left in the
        // field.
        if (job != null && job.isActive) {
            val job = countdownHolder.countdownJob
            if (job != null) {
                job.cancel(null)
            }
            countdownHolder.countdownJob = null
        }
        (this.item as? FlashSalesItem)?.onFavoriteChangedListener = {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, payloads: MutableList<Any>) {
        val countdownHolder = holder as CountdownViewHolder
        super.bindViewHolder(holder as RecyclerView.ViewHolder?, payloads)
        if (this.item == null) return
        val pickupTimerEnd = this.item.pickupInterval.intervalEnd
        // The end is parsed to millis only when present, then compared with
        // System.currentTimeMillis; a missing end leaves both the end and the remaining time null.
        val pickupTimerEndMillis = if (pickupTimerEnd == null) null
        else PickupTimeUtils.parseToMillis(pickupTimerEnd)
        val currentTimeMillis = System.currentTimeMillis()
        // For example, an end 90 minutes away leaves 5,400,000 ms and a running timer. An end 500
        // ms away, or zero items available, marks the card expired. The null test comes first, so
        // !! is only reached once an end has been parsed.
        val isExpired = pickupTimerEndMillis == null ||
                (pickupTimerEndMillis!! - currentTimeMillis) < 1000 || this.item.itemsAvailable < 1
        // This is computed even when the card is expired; updateCountdownState ignores it on the
        // expired path.
        val remainingTimeMillis = pickupTimerEndMillis?.minus(currentTimeMillis)
        updateCountdownState(countdownHolder, isExpired, remainingTimeMillis)
        countdownHolder.overlayView.visibility = View.GONE
        val params = countdownHolder.cardView.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        TextViewCompat.setTextAppearance(countdownHolder.countdownHoursText, com.app.tgtg.common.R.style.Text_Body_StyleS_BoldI)
        TextViewCompat.setTextAppearance(countdownHolder.countdownMinutesText, com.app.tgtg.common.R.style.Text_Body_StyleS_BoldI)
        TextViewCompat.setTextAppearance(countdownHolder.expiredText, com.app.tgtg.common.R.style.Text_Body_StyleS_BoldI)
        TextViewCompat.setTextAppearance(countdownHolder.itemNameText, com.app.tgtg.common.R.style.Text_Primary_StyleL_Bold)
        TextViewCompat.setTextAppearance(countdownHolder.priceText, com.app.tgtg.common.R.style.Text_Secondary_StyleL_BoldI)
        // A blank URL sets a transparent image instead of loading one, so the view does not keep
        // the previous item's picture.
        if (ItemUtils.isNullOrBlank(this.item.information.coverPicture.currentUrl)) {
            countdownHolder.coverImage.setImageResource(android.R.color.transparent)
        } else {
            ItemUtils.loadImage(this.item.information.coverPicture.currentUrl, countdownHolder.coverImage)
        }
        if (ItemUtils.isNullOrBlank(this.item.store.logoPicture.currentUrl)) {
            countdownHolder.logoImage.setImageResource(android.R.color.transparent)
        } else {
            ItemUtils.loadLogo(this.item.store.logoPicture.currentUrl, countdownHolder.logoImage)
        }
        countdownHolder.storeNameText.text = this.item.store.storeNameAndBranch
        countdownHolder.itemNameText.text = this.item.information.name
        countdownHolder.distanceText.text = UiUtils.formatDistance(this.item.distance)
        countdownHolder.priceText.text = UiUtils.formatPrice(this.item.information.displayPrice, 1)
        // The click only forwards the bound item to changeFavorite; it does not change the icon
        // itself.
        UiUtils.setClickListener(
            countdownHolder.favoriteIcon) { changeFavorite(item) }
        countdownHolder.favoriteIcon.setFavorite(this.item.favorite, false, false)
        // The item keeps this listener until the row is recycled, so later favorite changes update this holder's icon.
        (this.item as? FlashSalesItem)?.onFavoriteChangedListener = { isFavorite ->
            countdownHolder.favoriteIcon.setFavorite(isFavorite, true, false)
        }
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return CountdownViewHolder(view)
    }

    override fun getType(): Int {
        return R.id.CountdownItem
    }

    companion object {
        /**
         * Lives in the companion so the finishing task can call it again with just the holder.
         * Both paths set the same group of views, so repeated calls on one holder leave a
         * consistent look.
         */
        fun updateCountdownState(
            countdownHolder: CountdownViewHolder,
            isExpired: Boolean,
            remainingTimeMillis: Long?
        ) {
            // On the expired path the band and price take the hint colour, hours and minutes are
            // hidden, and the expired text and icons are shown. No timer is started or cancelled
            // on this path.
            if (isExpired) {
                countdownHolder.overlayView.visibility = View.GONE
                val backgroundColorAttr = ContextCompat.getColor(countdownHolder.itemView.context, com.app.tgtg.common.R.color.colorHint)
                countdownHolder.countdownLayout.setBackgroundColor(backgroundColorAttr)
                val textColor = ContextCompat.getColor(countdownHolder.itemView.context, com.app.tgtg.common.R.color.colorHint)
                countdownHolder.priceText.setTextColor(textColor)
                countdownHolder.countdownHoursText.visibility = View.GONE
                countdownHolder.countdownMinutesText.visibility = View.GONE
                countdownHolder.expiredText.visibility = View.VISIBLE
                countdownHolder.expiredLayout.visibility = View.VISIBLE
                countdownHolder.expiredIconFirst.visibility = View.VISIBLE
                countdownHolder.expiredIconSecond.visibility = View.VISIBLE
            } else {
                countdownHolder.overlayView.visibility = View.GONE
                val backgroundColorAttr = ContextCompat.getColor(countdownHolder.itemView.context, com.app.tgtg.common.R.color.colorText)
                countdownHolder.countdownLayout.setBackgroundColor(backgroundColorAttr)
                countdownHolder.priceText.setTextColor(backgroundColorAttr)
                countdownHolder.countdownHoursText.visibility = View.VISIBLE
                countdownHolder.countdownMinutesText.visibility = View.VISIBLE
                countdownHolder.expiredText.visibility = View.GONE
                countdownHolder.expiredLayout.visibility = View.GONE
                countdownHolder.expiredIconFirst.visibility = View.GONE
                countdownHolder.expiredIconSecond.visibility = View.GONE
                // Without a remaining time, the running look is shown but no timer starts, so the
                // hour and minute texts keep their old values.
                if (remainingTimeMillis != null) {
                    // Restart the countdown for the remaining pickup time
                    val job = countdownHolder.countdownJob
                    // Cancelling first stops two timers from writing into the same views after a
                    // rebind.
                    if (job != null && job.isActive) {
                        countdownHolder.countdownJob?.cancel(null)
                        countdownHolder.countdownJob = null
                    }
                    // Converts millis to whole minutes, then splits them into hours and leftover
                    // minutes with no zero padding. For example, 5,430,000 ms is 90 minutes, shown
                    // as 1 and 30; 3,900,000 ms is 65 minutes, shown as 1 and 5.
                    val callback: (Long) -> Unit = { millisLeft ->
                        val minutesLeft = millisLeft / 60000L
                        countdownHolder.countdownHoursText.text = (minutesLeft / 60).toString()
                        countdownHolder.countdownMinutesText.text = (minutesLeft % 60).toString()
                    }
                    // When the countdown ends, this re-enters with expired true and a null time,
                    // which switches to the expired look without starting another timer.
                    val task: () -> Unit = {
                        updateCountdownState(countdownHolder, true, null)
                    }
                    // The returned job is stored on the holder so that the next bind and
                    // onViewRecycled can cancel it.
                    countdownHolder.countdownJob = CoroutineLauncher.launch(
                        countdownHolder.coroutineScope, remainingTimeMillis, task, callback
                    )
                }
            }
        }
    }
}
