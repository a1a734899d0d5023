/*
 * Renders one item as a store card: assigning item fills the photo, names, distance, pickup time,
 * price and tags, greys out text for unavailable items and builds a spoken summary for the tile
 * container. setItemWidth sizes the card from the screen width. The widths and the tablet flag
 * live in companion state shared by every card, and the constructor fills that tablet flag.
 */
package app.actions2

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.DateFormatUtils
import app.core.ItemViewUtils
import app.discover3.DiscoverItemView
import com.app.tgtg.R
import com.app.tgtg.customview.TagContainerView
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import app.ui.ContextUtils
import colors.ColorResolver
import databinding.StoreItemBinding
import pricing.PriceFormatter
import model.FavoriteEvent

class ItemCardView : DiscoverItemView {
    private val binding: StoreItemBinding

    override var item: FavoriteEvent?
        get() {
            return super.item
        }
        set(item) {
        super.item = item
        // Null or a non-Item value makes this cast throw after super.item has already been
        // updated.
        val deal = item as Item
        val itemPhoto = binding.logo as ImageView
        ItemViewUtils.clear(itemPhoto)
        // With no picture URL the view gets a transparent resource, so a card bound earlier does
        // not keep showing another item's photo.
        if (ItemViewUtils.isEmptyUrl(deal.information.coverPicture.currentUrl)) {
            itemPhoto.setImageResource(android.R.color.transparent)
        } else {
            ItemViewUtils.loadImage(deal.information.coverPicture.currentUrl, itemPhoto)
        }
        binding.tvDistance.text = PriceFormatter.formatDistance(deal.distance)
        (binding.tvStoreName as TextView).text = deal.store.storeNameAndBranch
        val context = context
        val itemInfo = ItemViewUtils.getItemName(context, deal)
        binding.tvItemInfo.apply {
            text = itemInfo
            visibility = View.VISIBLE
        }

        var pickupTime: CharSequence? =
            DateFormatUtils.getPickupIntervalText(context, deal.pickupInterval, deal.itemState, false)
        // For sold-out or ended items the interval text is replaced by the sold-out wording; the
        // content description below still uses the interval text.
        if (deal.itemState == ItemState.SOLD_OUT || deal.itemState == ItemState.SALES_ENDED)
            pickupTime = ItemViewUtils.formatSoldOutText(context, deal)
        binding.tvPickupTime.text = pickupTime

        binding.tvPrice.text = PriceFormatter.formatPrice(deal.information.displayPrice, 1)
        // Unavailable items get ash for both name and price; available ones get ink for the name
        // and the available-price colour.
        if (!ItemViewUtils.isAvailable(deal)) {
            binding.tvItemInfo.setTextColor(ColorResolver.getColor(context, R.color.color_ash))
            binding.tvPrice.setTextColor(ColorResolver.getColor(context, R.color.color_ash))
        } else {
            binding.tvItemInfo.setTextColor(ColorResolver.getColor(context, R.color.color_ink))
            binding.tvPrice.setTextColor(ColorResolver.getColor(context, R.color.color_price_available))
        }

        setTags(deal)

        itemContainer?.let {
            // The count read out is capped: 3 available gives "3", 7 gives "5+", and an
            // unavailable item or a zero count gives "-".
            val itemSoldByValue = if (ItemViewUtils.isAvailable(deal) && deal.itemsAvailable != 0) {
                if (deal.itemsAvailable in 1..4) deal.itemsAvailable.toString() else "5+"
            } else "-"

            // Joins store, item name, count, pickup time, distance and price in that order,
            // separated by "... ".
            val contentDescription =
                "${deal.store.storeNameAndBranch}... ${ItemViewUtils.getItemName(context, deal)}... " +
                        "$itemSoldByValue... " +
                        "${DateFormatUtils.getPickupIntervalText(context, deal.pickupInterval, deal.itemState, false)}... " +
                        "${PriceFormatter.formatDistance(deal.distance)}... " + "${
                            PriceFormatter.formatPrice(
                                deal.information.displayPrice, 1
                            )
                        }... "

            it.contentDescription = contentDescription
        }
    }

    /**
     * The item's own tags win when present; otherwise a single fallback tag shows the count, with
     * more than 5 shown as "5+" (6 gives "5+", 5 gives "5"). The container is hidden only when the
     * item has no tags of its own and is neither available nor few-left.
     */
    private fun setTags(item: BasicItem) {
        // Only available and few-left items count as having remaining items to show.
        val showRemainingItems =
            (item.itemState == ItemState.AVAILABLE || item.itemState == ItemState.FEW_LEFT)

        // set actual remaining item tag
        val remainingItemTag = ItemTagInfo(
            "X_ITEMS_LEFT", context.getString(
                R.string.available_items_encoded,
                if (item.itemsAvailable > 5) "5+" else item.itemsAvailable.toString()
            )
        )

        (binding.cvTags as TagContainerView).tags =
            item.itemTags?.takeIf { it.isNotEmpty() } ?: listOf(remainingItemTag)

        // hide the tag container when there are no tags and no remaining items to show, otherwise show it.
        binding.cvTags.isVisible =
            !((item.itemTags == null || item.itemTags?.isEmpty() == true) && !showRemainingItems)
    }

    fun setItemWidth(matchStoreView: Boolean) {
        val activity = ContextUtils.unwrap(context) as Activity
        // matchStoreView picks the wide width on phones only; tablets always get the default
        // width.
        val isBig = matchStoreView && !isTablet!!
        val itemWidth: Int

        if (isBig) {
            // -1 marks a width not yet computed; once set, it stays fixed for all cards even if
            // the display size changes later.
            if (wideItemWidth == -1) {
                val display = Point()
                activity.windowManager.defaultDisplay.getSize(display)

                // screen width less 32dp
                wideItemWidth = display.x - ItemViewUtils.dpToPx(32)
            }
            itemWidth = wideItemWidth
        } else {
            if (defaultItemWidth == -1) {
                var maxItemWidth = ItemViewUtils.dpToPx(360)
                val display = Point()
                activity.windowManager.defaultDisplay.getSize(display)
                // Example: a 1080 px screen where dpToPx(56) is 147 and dpToPx(360) is 945 gives
                // 933, below the cap, so phones use 933; on tablets the cap is kept regardless.
                val currentWidth = display.x - ItemViewUtils.dpToPx(56)
                if (currentWidth <= maxItemWidth && !isTablet!!) {
                    maxItemWidth = currentWidth
                }
                defaultItemWidth = maxItemWidth
            }
            itemWidth = defaultItemWidth
        }

        val itemCard = binding.itemCard!!
        val params = itemCard.layoutParams
        params.width = itemWidth
        itemCard.layoutParams = params
    }

    companion object {
        // widths are computed once and shared by all instances
        private var defaultItemWidth = -1
        private var wideItemWidth = -1
        /**
         * Filled by the first constructed card and reused by all later ones.
         */
        private var isTablet: Boolean? = null
    }

    constructor(context: Context) : super(context, null, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_store_item, this, false)
        addView(view)
        binding = StoreItemBinding.bind(view)
        itemContainer = findViewById(R.id.fl_item_tile)
        if (isTablet == null) isTablet = ItemViewUtils.isTablet(getContext())
    }
}
