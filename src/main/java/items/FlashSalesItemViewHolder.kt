/*
 * Binds a flash-sale entry into the detailed item card layout and records how long remains until
 * its pickup window ends. bind restyles the card, loads or clears the cover and logo images, fills
 * the text fields, and wires the favourite and card taps. It also marks the card inactive when the
 * window is nearly over or the entry is sold out. FlashSalesAdapter reads timeUntilEnd and
 * countdownJob from this holder to start and cancel the row's countdown, so the countdown uses the
 * value set by the latest bind.
 */
package items

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import app.badge.ui.CallbackDispatcher
import com.adyen.checkout.issuerlist.internal.ui.view.a_2
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import databinding.ItemWithDetailV2Binding
import pricing.PriceFormatter
import itemcard.ItemChangedCallback
import itemcard.ItemStateController
import kotlinx.coroutines.Job
import listitems.DetailItemViewHolder
import listitems.TrackEventListener
import app.core.DateFormatUtils
import app.core.ItemViewUtils

class FlashSalesItemViewHolder(
    val adapter: FlashSalesAdapter,
    private val itemBinding: ItemWithDetailV2Binding,
    itemChangedCallback: ItemChangedCallback
) : DetailItemViewHolder(itemBinding, itemChangedCallback) {
    val binder = ItemStateController(itemBinding, itemChangedCallback)
    /**
     * Milliseconds, written on each bind; the value is negative when the pickup window has already
     * closed.
     */
    var timeUntilEnd = 0L
    var countdownJob: Job? = null

    override fun bind(item: TrackEventListener?) {
        if (item == null) return

        // A null data value ends binding; data of another non-null type makes the cast throw
        // ClassCastException.
        val flashSalesItem = item.data as FlashSalesItem? ?: return
        val pickupIntervalEnd = flashSalesItem.pickupInterval.intervalEnd

        // Milliseconds left until the pickup window closes, 0 when no end is known
        timeUntilEnd = pickupIntervalEnd?.let { intervalEnd ->
            DateFormatUtils.parseToMillis(intervalEnd) - System.currentTimeMillis()
        } ?: 0L

        with(binder) {
            with(itemBinding) {
                // Styling is reapplied on every bind so a recycled view does not keep another
                // row's look; the margins are in pixels.
                space.visibility = View.GONE

                (clContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 40
                (clContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 40

                TextViewCompat.setTextAppearance(itemType, R.style.ItemDetail)
                TextViewCompat.setTextAppearance(itemSubtitle, R.style.ItemDetail)
                TextViewCompat.setTextAppearance(itemInfo, R.style.ItemDetail)
                TextViewCompat.setTextAppearance(itemName, R.style.ItemName)
                TextViewCompat.setTextAppearance(price, R.style.ItemPrice)

                val isCoverMissing =
                    ItemViewUtils.isEmptyUrl(flashSalesItem.information.coverPicture.currentUrl)
                // An empty URL sets a transparent image, clearing whatever picture the recycled
                // view showed before.
                if (isCoverMissing) {
                    storeCoverImage.setImageResource(android.R.color.transparent)
                } else {
                    ItemViewUtils.loadCoverImage(
                        flashSalesItem.information.coverPicture.currentUrl,
                        storeCoverImage
                    )
                }

                val isLogoMissing =
                    ItemViewUtils.isEmptyUrl(flashSalesItem.store.logoPicture.currentUrl)
                if (isLogoMissing) {
                    ivLogoPicture.ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    ItemViewUtils.loadLogoImage(
                        flashSalesItem.store.logoPicture.currentUrl,
                        ivLogoPicture.ivStoreLogo
                    )
                }

                storeName.text = flashSalesItem.store.storeNameAndBranch
                itemName.text = flashSalesItem.information.name

                distance.text = PriceFormatter.formatDistance(flashSalesItem.distance)

                price.text = PriceFormatter.formatPrice(flashSalesItem.information.displayPrice, 1)

                favIcon.setFavorite(flashSalesItem.favorite, false, false)
                PriceFormatter.setClickAction(
                    favIcon,
                    CallbackDispatcher(19, flashSalesItem, binder)
                )

                clContainer.setOnClickListener(a_2(10, binder, flashSalesItem))

                // The card is inactive when under one second remains (including an unknown end of
                // 0, or an end in the past) or when no items are left; for example, 500 ms left
                // with 3 items available still counts as inactive.
                binder.setInactiveState(timeUntilEnd < 1000 || flashSalesItem.itemsAvailable < 1)
            }
        }
    }


    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
