/*
 * Fills one item card binding from an Item and wires its clicks to an ItemChangedCallback. bind
 * runs the sections in a fixed order. Each section reads the item, formats text through the
 * formatting helpers and sets text, colors, alpha and visibility, mostly on both branches.
 * Availability drives both the dimming and the price color, and distance and rating together
 * decide whether the separator between them shows.
 */
package itemcard

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import databinding.ItemCardBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import pricing.PriceFormatter
import java.text.DecimalFormat
import app.core.DateFormatUtils
import app.core.ItemViewUtils

class ItemBinder(
        val item: Item,
        val binding: ItemCardBinding,
        val callback: ItemChangedCallback
) {
    fun bind() {
        bindImage()
        bindLogo()
        bindStoreName()
        bindItemTitle()
        bindPickupInterval()
        bindPrice()
        bindFavorite()
        bindTags()
        bindBadge()
        bindAlpha()
        bindDistance()
        bindRate()
        bindOnClick()
        bindTalkBack()
        bindDynamicPricePill()
    }

    private fun bindImage() {
        val imageCoverUrl = item.information.coverPicture.currentUrl
        ItemViewUtils.clearImage(binding.ivStoreCoverImage)
        ItemViewUtils.loadCoverImage(imageCoverUrl, binding.ivStoreCoverImage)
    }

    private fun bindLogo() {
        val logoUrl = item.logoPicture.currentUrl
        ItemViewUtils.clearImage(binding.ivStoreLogo)
        ItemViewUtils.loadLogo(logoUrl, binding.ivStoreLogo)
    }

    private fun bindStoreName() {
        val storeNameAndBranch = item.store.storeNameAndBranch
        val storeNameView = binding.storeName
        // A blank name hides the view instead of leaving an empty line.
        if (ItemViewUtils.isBlank(storeNameAndBranch)) {
            storeNameView.visibility = View.GONE
        } else {
            storeNameView.text = item.store.storeNameAndBranch
            storeNameView.visibility = View.VISIBLE
        }
    }

    private fun bindItemTitle() {
        val context = binding.root.context
        val itemName = ItemViewUtils.getItemName(context, item)
        binding.itemName.apply {
            text = itemName
            visibility = View.VISIBLE
        }
    }

    private fun bindPickupInterval() {
        val pickupInterval: PickupInterval = item.pickupInterval
        val itemState = item.itemState

        binding.pickupTime.apply {
            visibility = View.VISIBLE
            // Falls back to the undefined-time text when the item is inactive today or either
            // interval end is null.
            text = if (itemState == ItemState.INACTIVE_TODAY ||
                    pickupInterval.intervalStart == null ||
                    pickupInterval.intervalEnd == null
            ) {
                context.getString(R.string.itemcard_pickup_time_undefined)
            } else {
                val intervalStart = pickupInterval.intervalStart!!
                // Later-today is checked before tomorrow; any other start gets the full interval
                // text from getPickupIntervalText.
                when {
                    DateFormatUtils.isStartingLaterToday(intervalStart) -> {
                        val pickUpTime = DateFormatUtils.getPickupTime(context, pickupInterval)
                        String.format(context.getString(R.string.starting_from_s), pickUpTime)
                    }
                    DateFormatUtils.isStartingTomorrow(intervalStart) -> {
                        val pickUpTime = DateFormatUtils.getPickupTime(context, pickupInterval)
                        String.format(context.getString(R.string.starting_tomorrow_on), pickUpTime)
                    }
                    else -> {
                        DateFormatUtils.getPickupIntervalText(context, pickupInterval, itemState, true)
                    }
                }
            }

            // Green when the interval start is highlighted, otherwise the fixed color resource
            // below.
            val textColor = ContextCompat.getColor(context, if (DateFormatUtils.isHighlighted(pickupInterval.intervalStart)) {
                R.color.interval_text_green
            } else {
                2131100545
            })
            setTextColor(textColor)
        }
    }

    private fun bindDistance() {
        binding.distance.apply {
            text = PriceFormatter.formatDistance(item.distance)
            // Only a distance of exactly 0.0 hides the label; any other value, however small,
            // shows it.
            if (item.distance == 0.0) {
                PriceFormatter.setVisible(this, false)
            } else PriceFormatter.setVisible(this, true)
        }
    }

    private fun bindRate() {
        // Rating, icon, separator and space are shown together only when a rating object exists.
        if (item.information.averageOverallRating != null) {
            PriceFormatter.setVisible(binding.itemRating, true)
            PriceFormatter.setVisible(binding.ratingIcon, true)
            PriceFormatter.setVisible(binding.distanceSeparator, true)
            PriceFormatter.setVisible(binding.space, true)

            // The pattern forces one fraction digit and requires no integer digit: 4.56 formats as
            // "4.6" and 0.8 as ".8".
            binding.itemRating.text = DecimalFormat("#.0").format(
                    item.information.averageOverallRating?.rating
            )

            // With zero distance the distance label is hidden, so the separator and space between
            // it and the rating are hidden too.
            if (item.distance == 0.0) {
                PriceFormatter.setVisible(binding.distanceSeparator, false)
                PriceFormatter.setVisible(binding.space, false)
            } else {
                PriceFormatter.setVisible(binding.distanceSeparator, true)
                PriceFormatter.setVisible(binding.space, true)
            }
        } else {
            PriceFormatter.setVisible(binding.itemRating, false)
            PriceFormatter.setVisible(binding.ratingIcon, false)
            PriceFormatter.setVisible(binding.distanceSeparator, false)
            PriceFormatter.setVisible(binding.space, false)
        }
    }

    private fun bindPrice() {

        // roundFractionDigit = 1 is also used for the original price and in the TalkBack text, so
        // all three prices format alike.
        val price = PriceFormatter.formatPrice(
                item.information.displayPrice,
                roundFractionDigit = 1
        )
        binding.price.apply {
            text = price
            val textColor = ContextCompat.getColor(context, if (ItemViewUtils.isAvailable(item)) {
                2131100545
            } else 2131100527)
            setTextColor(textColor)
        }
    }

    private fun bindFavorite() {
        val isFavorite = item.favorite
        binding.favIcon.apply {
            // The stored state is applied with no animation and no callback.
            setFavorite(isFavorite, animated = false, shouldCallback = false)
        }
    }

    private fun bindTags() {
        val tags = item.itemTags.orEmpty()
        binding.cvTags.apply {
            this.tags = tags
            // The tag view is hidden when the item has no tags, with null treated as an empty
            // list.
            visibility = if (item.itemTags.orEmpty().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun bindBadge() {
        binding.originalPrice.apply {
            // The original price shows, struck through, only when a display value exists and is
            // nonzero; a value of 0 minor units hides it.
            if (item.information.displayValue != null &&
                    item.information.displayValue!!.minorUnits != 0
            ) {
                text = PriceFormatter.formatPrice(
                        item.information.displayValue,
                        roundFractionDigit = 1
                )
                // or adds the strike-through bit while keeping the view's other paint flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }
    }

    private fun bindAlpha() {
        // Unavailable items dim the cover and content to 40% opacity.
        val alpha = if (ItemViewUtils.isAvailable(item)) 1f else 0.4f
        binding.ivStoreCoverImage.alpha = alpha
        binding.cardContent.alpha = alpha
    }

    private fun bindTalkBack() {
        with(binding) {
            // The description joins store, name, tags, pickup, distance, price and value with "...
            // " separators. The tags text runs straight into the pickup text, and the pickup text
            // here passes false where the visible card passes true.
            root.contentDescription = StringBuilder().apply {
                val context = root.context
                append(item.store.storeNameAndBranch)
                append("... ")
                append(ItemViewUtils.getItemName(context, item))
                append("... ")
                append(ItemViewUtils.getTagsDescription(item.itemTags))
                append(DateFormatUtils.getPickupIntervalText(context, item.pickupInterval, item.itemState, false))
                append("... ")
                append(PriceFormatter.formatDistance(item.distance))
                append("... ")
                append(String.format(context.getString(R.string.real_price_description),
                        PriceFormatter.formatPrice(item.information.displayPrice, roundFractionDigit = 1)))
                append("... ")
                append(String.format(context.getString(R.string.value_price_description),
                        PriceFormatter.formatPrice(item.information.displayValue, roundFractionDigit = 1)))
                append("... ")
            }.toString()
        }
    }

    private fun bindOnClick() {
        PriceFormatter.setClickListener(binding.favIcon) {
            // Passes the toggled favorite state; the item itself is not changed here, so the
            // callback decides what happens.
            callback.onFavoriteButtonClicked(item, !item.favorite)
        }
        binding.root.setOnClickListener {
            callback.onItemSelected(item)
        }
    }

    private fun bindDynamicPricePill() {
        val dynamicPriceInfo = item.information.dynamicPriceInfo
        binding.dynamicPricingImageView.apply {
            // The pill shows whenever dynamic price info is present, whatever it contains.
            visibility = if (dynamicPriceInfo != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
